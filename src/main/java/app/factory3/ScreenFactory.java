/*
 * Dagger-style factory for StoresViewModel2 that holds six providers. On get it pulls one value
 * from each, casts it to its concrete type and passes them all to newScreen. The static create and
 * newScreen let callers build from providers or from instances without going through the injection
 * graph.
 */
package app.factory3;

import analytics3.AnalyticsManager;
import app.stack4.StoresMainInputProducer;
import banner.MessageBannerManager;
import core.resources.ResourceManager;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import api.StoresRestClient;

/**
 * Not cached: each get builds a new StoresViewModel2, reading all six providers at that moment.
 */
public final class ScreenFactory implements Factory {
    private final Provider analyticsManagerProvider;
    private final Provider dispatcherProvider;
    private final Provider bannerManagerProvider;
    private final Provider resourceManagerProvider;
    private final Provider inputProducerProvider;
    private final Provider storeServiceProvider;

    /**
     * Stores the providers without reading them, so a provider that is not ready only matters when
     * get is called.
     */
    public ScreenFactory(Provider analyticsManagerProvider, Provider dispatcherProvider, Provider bannerManagerProvider, Provider resourceManagerProvider, Provider inputProducerProvider, Provider storeServiceProvider) {
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.bannerManagerProvider = bannerManagerProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.inputProducerProvider = inputProducerProvider;
        this.storeServiceProvider = storeServiceProvider;
    }

    public static ScreenFactory create(Provider analyticsManagerProvider, Provider dispatcherProvider, Provider bannerManagerProvider, Provider resourceManagerProvider, Provider inputProducerProvider, Provider storeServiceProvider) {
        return new ScreenFactory(analyticsManagerProvider, dispatcherProvider, bannerManagerProvider, resourceManagerProvider, inputProducerProvider, storeServiceProvider);
    }

    /**
     * Builds directly from instances. Argument order must match the StoresViewModel2
     * constructor.
     */
    public static StoresViewModel2 newScreen(AnalyticsManager analyticsManager, DispatcherProvider provider, MessageBannerManager manager, ResourceManager resourceManager, StoresMainInputProducer producer, StoresRestClient storeService) {
        return new StoresViewModel2(analyticsManager, provider, manager, resourceManager, producer, storeService);
    }

    @Override
    public StoresViewModel2 get() {
        // Since the fields are raw Provider, a provider that returns the wrong type fails here
        // with a ClassCastException.
        return newScreen((AnalyticsManager) analyticsManagerProvider.get(), (DispatcherProvider) dispatcherProvider.get(), (MessageBannerManager) bannerManagerProvider.get(), (ResourceManager) resourceManagerProvider.get(), (StoresMainInputProducer) inputProducerProvider.get(), (StoresRestClient) storeServiceProvider.get());
    }
}

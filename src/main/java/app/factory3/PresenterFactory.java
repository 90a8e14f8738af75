/*
 * Dagger-style factory that builds a new StoresViewModel on every get from four providers, read in
 * constructor order and cast to their concrete types. newPresenter builds the same view model
 * directly from instances.
 */
package app.factory3;

import banner.MessageBannerManager;
import core.resources.ResourceManager;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import api.StoresRestClient;

public final class PresenterFactory implements Factory {
    private final Provider dispatcherProvider;
    private final Provider bannerManagerProvider;
    private final Provider storeServiceProvider;
    private final Provider resourceManagerProvider;

    public PresenterFactory(Provider dispatcherProvider, Provider bannerManagerProvider, Provider storeServiceProvider, Provider resourceManagerProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.bannerManagerProvider = bannerManagerProvider;
        this.storeServiceProvider = storeServiceProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    /**
     * Only forwards to the constructor; the providers are stored and not read until get.
     */
    public static PresenterFactory create(Provider dispatcherProvider, Provider bannerManagerProvider, Provider storeServiceProvider, Provider resourceManagerProvider) {
        return new PresenterFactory(dispatcherProvider, bannerManagerProvider, storeServiceProvider, resourceManagerProvider);
    }

    public static StoresViewModel newPresenter(DispatcherProvider provider, MessageBannerManager manager, StoresRestClient storeService, ResourceManager resourceManager) {
        return new StoresViewModel(provider, manager, storeService, resourceManager);
    }

    @Override
    public StoresViewModel get() {
        // Each call pulls fresh values from all four providers, so view models share nothing
        // unless a provider itself caches.
        return newPresenter((DispatcherProvider) dispatcherProvider.get(), (MessageBannerManager) bannerManagerProvider.get(), (StoresRestClient) storeServiceProvider.get(), (ResourceManager) resourceManagerProvider.get());
    }
}

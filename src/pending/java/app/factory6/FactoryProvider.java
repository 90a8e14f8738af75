/*
 * Implements the Factory type imported from app.card.model2 for BralaRoDeleteExecutor. The static
 * create overload that takes providers wraps them into a factory. The overload that takes plain
 * values builds the executor directly. get() connects the two by asking each provider for its
 * value first.
 */
package app.factory6;

import javax.inject.Provider;
import services.ServiceLocator;
import analytics3.AnalyticsManager;
import core.resources.ResourceManager;
import dispatchers.DispatcherProvider;
import banner.MessageBannerManager;
import app.card.model2.Factory;
import cashback.BralaRoSupport;

/**
 * On every get(), resolves six dependencies from its providers and builds a new
 * BralaRoDeleteExecutor.
 */
public final class FactoryProvider implements Factory<BralaRoDeleteExecutor> {
    /**
     * Field names do not describe their types. The pairing used by get() is wrapper to
     * AnalyticsManager, options to DispatcherProvider, client to MessageBannerManager, store to
     * ResourceManager, loader to ServiceLocator and mapper to BralaRoSupport.
     */
    private final Provider<AnalyticsManager> wrapperProvider;

    private final Provider<DispatcherProvider> optionsProvider;

    private final Provider<MessageBannerManager> clientProvider;

    private final Provider<ResourceManager> storeProvider;

    private final Provider<ServiceLocator> loaderProvider;

    private final Provider<BralaRoSupport> mapperProvider;

    public FactoryProvider(Provider<AnalyticsManager> wrapperProvider, Provider<DispatcherProvider> optionsProvider,
                           Provider<MessageBannerManager> clientProvider, Provider<ResourceManager> storeProvider,
                           Provider<ServiceLocator> loaderProvider, Provider<BralaRoSupport> mapperProvider) {
        this.wrapperProvider = wrapperProvider;
        this.optionsProvider = optionsProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
        this.loaderProvider = loaderProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public BralaRoDeleteExecutor get() {
        // Providers are called in constructor order and nothing is cached, so whether dependencies
        // are shared depends on how each provider is scoped.
        return create(wrapperProvider.get(), optionsProvider.get(), clientProvider.get(), storeProvider.get(), loaderProvider.get(), mapperProvider.get());
    }

    public static FactoryProvider create(Provider<AnalyticsManager> wrapperProvider,
                                         Provider<DispatcherProvider> optionsProvider,
                                         Provider<MessageBannerManager> clientProvider,
                                         Provider<ResourceManager> storeProvider,
                                         Provider<ServiceLocator> loaderProvider,
                                         Provider<BralaRoSupport> mapperProvider) {
        return new FactoryProvider(wrapperProvider, optionsProvider, clientProvider, storeProvider, loaderProvider, mapperProvider);
    }

    public static BralaRoDeleteExecutor create(AnalyticsManager wrapper, DispatcherProvider options, MessageBannerManager client, ResourceManager store, ServiceLocator loader, BralaRoSupport mapper) {
        return new BralaRoDeleteExecutor(wrapper, options, client, store, loader, mapper);
    }
}

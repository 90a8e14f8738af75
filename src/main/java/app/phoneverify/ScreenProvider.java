/*
 * A factory for PhoneVerificationStore. It stores six raw providers, and on each get() it asks
 * every one of them once and passes the cast results to createScreen. createScreen calls the store
 * constructor with the arguments in the same order. Nothing is cached here, so each get() yields a
 * new store.
 */
package app.phoneverify;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenProvider implements Factory {
    /**
     * The type each field must supply is set by its position in get(), not by its name; reordering
     * the fields or the constructor parameters changes which service each provider must yield.
     */
    private final Provider sessionProvider;

    private final Provider storageProvider;

    private final Provider networkProvider;

    private final Provider clientProvider;

    private final Provider cacheProvider;

    private final Provider configProvider;

    public ScreenProvider(
            Provider sessionProvider,
            Provider storageProvider,
            Provider networkProvider,
            Provider clientProvider,
            Provider cacheProvider,
            Provider configProvider) {
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.clientProvider = clientProvider;
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
    }

    /**
     * Same as the constructor, with the parameters in the same order.
     */
    public static ScreenProvider create(
            Provider sessionProvider,
            Provider storageProvider,
            Provider networkProvider,
            Provider clientProvider,
            Provider cacheProvider,
            Provider configProvider) {
        return new ScreenProvider(sessionProvider, storageProvider, networkProvider, clientProvider, cacheProvider, configProvider);
    }

    /**
     * Builds the store directly from already-resolved services, bypassing the providers; the
     * arguments go to the constructor unchanged and in order.
     */
    public static PhoneVerificationStore createScreen(
            analytics3.AnalyticsManager sessionManager,
            timing.ElapsedTimer elapsedTimer,
            dispatchers.DispatcherProvider dispatcherProvider,
            api.NorviTecRestClient norviTecRestClient,
            banner.MessageBannerManager messageBannerManager,
            core.resources.ResourceManager resourceManager) {
        return new PhoneVerificationStore(sessionManager, elapsedTimer, dispatcherProvider, norviTecRestClient, messageBannerManager, resourceManager);
    }

    /**
     * The providers are called left to right, starting with sessionProvider; if one throws, the
     * later providers are not asked.
     */
    @Override
    public PhoneVerificationStore get() {
        // Each provider is cast to the type at its argument position. sessionProvider must yield
        // an AnalyticsManager, storageProvider an ElapsedTimer, networkProvider a
        // DispatcherProvider, clientProvider a NorviTecRestClient, cacheProvider a
        // MessageBannerManager and configProvider a ResourceManager. Any mismatch throws
        // ClassCastException here.
        return createScreen((analytics3.AnalyticsManager)this.sessionProvider.get(), (timing.ElapsedTimer)this.storageProvider.get(), (dispatchers.DispatcherProvider)this.networkProvider.get(), (api.NorviTecRestClient)this.clientProvider.get(), (banner.MessageBannerManager)this.cacheProvider.get(), (core.resources.ResourceManager)this.configProvider.get());
    }
}

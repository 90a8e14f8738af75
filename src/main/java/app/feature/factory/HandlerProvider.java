/*
 * Dagger factory that yields an ApiService built by FeatureFactory from five dependencies. Each
 * get() resolves all five providers, casts the results and passes them to provideHandler, which
 * delegates construction and rejects a null result. create() forwards its arguments to the
 * constructor in the same positions.
 */
package app.feature.factory;

import javax.inject.Provider;

import feature.bralaro.ApiService;
import feature.bralaro.BralaRoActor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rib.RibHost;

import bralaro.BralaRoSettingsParams;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import support.TaxCashbackSupport;

public final class HandlerProvider implements Factory<ApiService> {
    private final Provider apiProvider;
    private final Provider contextProvider;
    private final Provider routerProvider;
    private final Provider schedulerProvider;
    private final Provider serviceProvider;

    /**
     * The providers are stored by position, not by parameter name. get() casts them in this order:
     * RibHost, BralaRoActor, BralaRoRouter, StoreFactory, TaxCashbackSupport. Callers must
     * pass them in that order.
     */
    public HandlerProvider(Provider contextProvider, Provider actorProvider, Provider routerProvider, Provider storeProvider, Provider supportProvider) {
        this.apiProvider = contextProvider;
        this.contextProvider = actorProvider;
        this.routerProvider = routerProvider;
        this.schedulerProvider = storeProvider;
        this.serviceProvider = supportProvider;
    }

    @Override
    public ApiService get() {
        // The third provider is cast to BralaRoSettingsParams. Because the Provider fields are
        // raw, a provider of the wrong type fails here with ClassCastException on the first get(),
        // not when the factory is built.
        return HandlerProvider.provideHandler((RibHost) this.apiProvider.get(), (BralaRoActor) this.contextProvider.get(), (BralaRoSettingsParams) this.routerProvider.get(), (StoreFactory) this.schedulerProvider.get(), (TaxCashbackSupport) this.serviceProvider.get());
    }

    /**
     * The parameter names differ from the constructor's, but the arguments are forwarded unchanged
     * by position, so only their order matters.
     */
    public static HandlerProvider create(Provider actorProvider, Provider context, Provider routerProvider, Provider storeProvider, Provider supportProvider) {
        return new HandlerProvider(actorProvider, context, routerProvider, storeProvider, supportProvider);
    }

    public static ApiService provideHandler(RibHost context, BralaRoActor actor, BralaRoSettingsParams router, StoreFactory store, TaxCashbackSupport support) {
        ApiService feature = FeatureFactory.INSTANCE.createFeature(context, actor, router, store, support);
        // A null from createFeature becomes a NullPointerException here, so get() never returns
        // null.
        return Preconditions.checkNotNullFromProvides(feature);
    }
}

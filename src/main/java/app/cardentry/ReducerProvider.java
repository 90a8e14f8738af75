/*
 * Dagger factory for CardPresenter. Each get() resolves all three providers, casts the results to
 * RibHost, CacheHolder and AddBankCardStore, and passes them to provideReducer, which constructs a
 * fresh presenter; nothing is cached here.
 */
package app.cardentry;

import javax.inject.Provider;

import addbankcard.AddBankCardStore;

import app.cache.CacheHolder;

import dagger.internal.Factory;

import rib.RibHost;

public final class ReducerProvider implements Factory<CardPresenter> {
    private final Provider contextProvider;
    private final Provider configProvider;
    private final Provider routerProvider;

    public ReducerProvider(Provider contextProvider, Provider configProvider, Provider routerProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public CardPresenter get() {
        // The casts follow constructor order, whatever the field names suggest: the first provider
        // must yield a RibHost, the second a CacheHolder and the third an AddBankCardStore. A
        // mismatch throws ClassCastException here, not at construction.
        return provideReducer((RibHost) contextProvider.get(),
                (CacheHolder) configProvider.get(),
                (AddBankCardStore) routerProvider.get());
    }

    public static ReducerProvider create(Provider contextProvider, Provider configProvider, Provider routerProvider) {
        return new ReducerProvider(contextProvider, configProvider, routerProvider);
    }

    public static CardPresenter provideReducer(RibHost context, CacheHolder config, AddBankCardStore router) {
        return new CardPresenter(context, config, router);
    }
}

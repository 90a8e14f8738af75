/*
 * Builds a CardCreateStore from three providers. get pulls RibHost, CardCreateActor and
 * StoreFactory once each and hands them to createService, which delegates to StoreModule and
 * throws if the result is null.
 */
package app.di.provider;

import javax.inject.Provider;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import card.create.CardCreateActor;
import card.create.CardCreateStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rib.RibHost;

public final class ServiceProvider implements Factory<CardCreateStore> {
    private final Provider<RibHost> configProvider;
    private final Provider<CardCreateActor> clientProvider;
    private final Provider<StoreFactory> contextProvider;

    public ServiceProvider(Provider<RibHost> configProvider, Provider<CardCreateActor> clientProvider, Provider<StoreFactory> contextProvider) {
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Static form that needs no provider instances; nothing is cached here, so each call yields
     * whatever StoreModule.provideStore returns.
     */
    public static CardCreateStore createService(RibHost config, CardCreateActor client, StoreFactory storeFactory) {
        return Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideStore(config, client, storeFactory));
    }

    public static ServiceProvider create(Provider<RibHost> configProvider, Provider<CardCreateActor> clientProvider, Provider<StoreFactory> contextProvider) {
        return new ServiceProvider(configProvider, clientProvider, contextProvider);
    }

    @Override
    public CardCreateStore get() {
        // Each get reads all three providers anew, so any scoping comes from the providers passed
        // in.
        return createService(configProvider.get(), clientProvider.get(), contextProvider.get());
    }
}

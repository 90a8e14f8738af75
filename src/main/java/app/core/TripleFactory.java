/*
 * Builds CatalogPreferenceRepository objects for a Dagger component. get() reads the preference,
 * event bus and dispatcher providers once each, in that order, and passes the values through
 * newInstance, so each call returns a new repository.
 */
package app.core;

import javax.inject.Provider;

import app.catalog.store.CatalogPreference;
import app.network.EventBus;
import dispatchers.DispatcherProvider;

import dagger.internal.Factory;

public final class TripleFactory implements Factory {

    private final Provider catalogPreferenceProvider;
    private final Provider eventBusProvider;
    private final Provider dispatcherProvider;

    /**
     * The providers are raw-typed, so a wrong one in any position only fails as a
     * ClassCastException when get() casts its value.
     */
    public TripleFactory(Provider provider, Provider provider2, Provider provider3) {
        this.catalogPreferenceProvider = provider;
        this.eventBusProvider = provider2;
        this.dispatcherProvider = provider3;
    }

    public static TripleFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new TripleFactory(provider, provider2, provider3);
    }

    public static CatalogPreferenceRepository newInstance(CatalogPreference catalogPreference, EventBus eventBus, DispatcherProvider dispatcherProvider) {
        return new CatalogPreferenceRepository(catalogPreference, eventBus, dispatcherProvider);
    }

    @Override
    public CatalogPreferenceRepository get() {
        return newInstance((CatalogPreference) this.catalogPreferenceProvider.get(), (EventBus) this.eventBusProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
    }
}

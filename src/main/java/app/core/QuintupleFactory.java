/*
 * Builds CatalogRepositoryImpl objects for a Dagger component from five injected providers. create
 * or the constructor stores them. get() reads each provider once, casts the values to their
 * parameter types and passes them through newInstance to the constructor, so each call returns a
 * new repository.
 */
package app.core;

import javax.inject.Provider;

import app.card4.ListRepository;
import app.catalog.store.CatalogPreference;
import app.network.EventBus;
import dispatchers.DispatcherProvider;
import localization.LocaleManager;

import dagger.internal.Factory;

/**
 * Factory is implemented raw here, so get() narrows its return type to CatalogRepositoryImpl and
 * callers see the concrete type.
 */
public final class QuintupleFactory implements Factory {

    private final Provider listRepositoryProvider;
    private final Provider catalogPreferenceProvider;
    private final Provider eventBusProvider;
    private final Provider dispatcherProvider;
    private final Provider appInfoProvider;

    public QuintupleFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.listRepositoryProvider = provider;
        this.catalogPreferenceProvider = provider2;
        this.eventBusProvider = provider3;
        this.dispatcherProvider = provider4;
        this.appInfoProvider = provider5;
    }

    public static QuintupleFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new QuintupleFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static CatalogRepositoryImpl newInstance(ListRepository listRepository, CatalogPreference catalogPreference, EventBus eventBus, DispatcherProvider dispatcherProvider, LocaleManager appInfoProvider) {
        return new CatalogRepositoryImpl(listRepository, catalogPreference, eventBus, dispatcherProvider, appInfoProvider);
    }

    @Override
    public CatalogRepositoryImpl get() {
        // Values are read in constructor order, and the fifth provider, held as appInfoProvider,
        // supplies the LocaleManager.
        return newInstance((ListRepository) this.listRepositoryProvider.get(), (CatalogPreference) this.catalogPreferenceProvider.get(), (EventBus) this.eventBusProvider.get(), (DispatcherProvider) this.dispatcherProvider.get(), (LocaleManager) this.appInfoProvider.get());
    }
}

/*
 * Builds UserDataRepository objects for a Dagger component from eight injected providers. The
 * constructor, or the static create, stores the providers. Each get() call asks every provider for
 * a value in a fixed order, casts each value to its parameter type and passes all eight to
 * newInstance, which calls the repository constructor, so every get() yields a new repository.
 * newInstance can also be called directly with ready-made dependencies.
 */
package app.core;

import javax.inject.Provider;

import app.card4.AppDao;
import auth2.AuthSessionManager;
import balance.Visibility;
import app.card4.SyncRepository;
import dispatchers.DispatcherProvider;
import localization.LocaleManager;
import app.card4.NewsDao;
import app.identity.UuidPreference;

import dagger.internal.Factory;

public final class OctupleFactory implements Factory<UserDataRepository> {

    private final Provider appDaoProvider;
    private final Provider authSessionManagerProvider;
    private final Provider visibilityProvider;
    private final Provider syncRepositoryProvider;
    private final Provider dispatcherProvider;
    private final Provider appInfoProvider;
    private final Provider newsDaoProvider;
    private final Provider uuidPreferenceProvider;

    /**
     * Argument position decides meaning: the nth provider feeds the nth repository parameter. The
     * providers are raw-typed, so a swapped pair only shows up as a ClassCastException when get()
     * runs.
     */
    public OctupleFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.appDaoProvider = provider;
        this.authSessionManagerProvider = provider2;
        this.visibilityProvider = provider3;
        this.syncRepositoryProvider = provider4;
        this.dispatcherProvider = provider5;
        this.appInfoProvider = provider6;
        this.newsDaoProvider = provider7;
        this.uuidPreferenceProvider = provider8;
    }

    public static OctupleFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        return new OctupleFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static UserDataRepository newInstance(AppDao appDao, AuthSessionManager authSessionManager, Visibility visibility, SyncRepository syncRepository, DispatcherProvider dispatcherProvider, LocaleManager appInfoProvider, NewsDao newsDao, UuidPreference uuidPreference) {
        return new UserDataRepository(appDao, authSessionManager, visibility, syncRepository, dispatcherProvider, appInfoProvider, newsDao, uuidPreference);
    }

    @Override
    public UserDataRepository get() {
        // The provider stored as appInfoProvider supplies the LocaleManager argument. A null from
        // any provider passes its cast and reaches the constructor unchanged.
        return newInstance((AppDao) this.appDaoProvider.get(), (AuthSessionManager) this.authSessionManagerProvider.get(), (Visibility) this.visibilityProvider.get(), (SyncRepository) this.syncRepositoryProvider.get(), (DispatcherProvider) this.dispatcherProvider.get(), (LocaleManager) this.appInfoProvider.get(), (NewsDao) this.newsDaoProvider.get(), (UuidPreference) this.uuidPreferenceProvider.get());
    }
}

/*
 * The constructor only stores the six providers; get() is the single place that reads them, and
 * newInstance is the single place that calls the StartupScreen constructor, so a change to that
 * constructor's parameters needs edits in newInstance, get() and both creation paths.
 */
package screen;

import app.config.Cache;
import app.locale2.LocalePreferenceHolder;
import app.migration.CatalogRepository;
import app.screen.StartupScreen;
import app.update.Logger;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import session.AuthPreference;

/**
 * Builds a new StartupScreen on every get(), fetching its six dependencies from their providers
 * at that moment, in the order of newInstance.
 */
public final class ScreenFactoryBuilder implements Factory<StartupScreen> {
    private final Provider<AuthPreference> authPreferenceProvider;
    private final Provider<CatalogRepository> catalogRepositoryProvider;
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<LocalePreferenceHolder> localePreferenceHolderProvider;
    /**
     * Named featureConfigProvider but supplies a Cache.
     */
    private final Provider<Cache> featureConfigProvider;
    /**
     * Named updatePreferenceProvider but supplies a Logger.
     */
    private final Provider<Logger> updatePreferenceProvider;

    public ScreenFactoryBuilder(Provider<AuthPreference> authPreferenceProvider,
            Provider<CatalogRepository> catalogRepositoryProvider,
            Provider<DispatcherProvider> dispatcherProvider,
            Provider<LocalePreferenceHolder> localePreferenceHolderProvider,
            Provider<Cache> featureConfigProvider, Provider<Logger> updatePreferenceProvider) {
        this.authPreferenceProvider = authPreferenceProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.localePreferenceHolderProvider = localePreferenceHolderProvider;
        this.featureConfigProvider = featureConfigProvider;
        this.updatePreferenceProvider = updatePreferenceProvider;
    }

    /**
     * Takes raw Provider types and passes them to the typed constructor unchecked; a provider of
     * the wrong type compiles and fails with ClassCastException only when get() reads it.
     */
    public static ScreenFactoryBuilder create(Provider authPreferenceProvider,
            Provider catalogRepositoryProvider, Provider dispatcherProvider,
            Provider localePreferenceHolderProvider, Provider featureConfigProvider,
            Provider updatePreferenceProvider) {
        return new ScreenFactoryBuilder(authPreferenceProvider, catalogRepositoryProvider,
                dispatcherProvider, localePreferenceHolderProvider, featureConfigProvider,
                updatePreferenceProvider);
    }

    /**
     * Builds a StartupScreen from ready values without providers; nothing here checks for null, so
     * a null argument reaches the StartupScreen constructor as it is.
     */
    public static StartupScreen newInstance(AuthPreference authPreference,
            CatalogRepository catalogRepository, DispatcherProvider dispatcherProvider,
            LocalePreferenceHolder localePreferenceHolder, Cache featureConfig,
            Logger updatePreference) {
        return new StartupScreen(authPreference, catalogRepository, dispatcherProvider,
                localePreferenceHolder, featureConfig, updatePreference);
    }

    @Override
    public StartupScreen get() {
        // Each provider is read once per call, in this order; an unscoped provider thus gives each
        // StartupScreen its own object, while a scoped one shares it.
        return newInstance(authPreferenceProvider.get(), catalogRepositoryProvider.get(),
                dispatcherProvider.get(), localePreferenceHolderProvider.get(),
                featureConfigProvider.get(), updatePreferenceProvider.get());
    }
}

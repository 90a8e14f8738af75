/*
 * Builds the app's object graph by hand, in the style Dagger generates: factory().create(context)
 * checks the context and makes a ComponentImpl, whose constructor runs initialize() once to fill
 * every provider field. Each field holds either a SwitchingProvider, whose get() switches on a
 * numeric id to call a module or a constructor, or a DoubleCheck around one, which keeps the first
 * result for that component's life. The AppComponent accessors either read one of these fields or
 * call a PreferenceModule, RestModule or DatabaseModule function on a field's value, so the only
 * shared state is the singletons cached inside the DoubleCheck wrappers. Building one binding
 * pulls in others through those fields: asking for any REST client, for example, builds the rest
 * provider, the debug panel config, the auth session manager and the database behind it.
 */
package app.root2;

import network.NewsRestClient;
import api.RemoteConfigRestClient;
import analytics3.AnalyticsManager;
import analytics3.AnalyticsPendingEventsManager;
import android.content.Context;
import android.location.LocationManager;
import api.AuthRestClient;
import api.BankCardRestClient;
import api.NorviTecRestClient;
import api.SelriRenRestClient;
import app.auth6.AuthRepository;
import app.auth6.AuthStateStore;
import app.auth7.OtpTimestampSource;
import app.callback.Listener;
import app.core.OctupleFactory;
import app.card4.AppDao;
import app.card4.BrariRaEntityDao;
import app.card4.ListRepository;
import app.card4.NewsDao;
import app.card4.NotificationMetricDao;
import app.card4.SyncRepository;
import app.catalog.store.CatalogPreference;
import app.config.Cache;
import app.config3.ConfigSource;
import app.core.CallbackList;
import app.core.DebugPanelConfig;
import app.core.SetFactory;
import app.crypto.CipherFactory;
import app.crypto.KeyStoreHelper;
import app.device.DeviceInfoProvider;
import app.deviceid.UuidProvider;
import app.di5.AppServicesModule;
import app.di5.DatabaseModule;
import app.di5.PreferenceModule;
import app.di5.RestModule;
import app.identity.UuidPreference;
import app.init.RemoteConfigInitializer;
import app.keys.KeyedStoreFactory;
import app.lifecycle4.ApplicationCallbacks;
import app.migration.MigrationLifecycle;
import app.locale3.LocaleController;
import app.locale6.LocaleAppInitializer;
import app.locale6.LokaliseInitializer;
import app.locale7.LocalePreference;
import app.mall.ActivityToggle;
import app.metrica.init.AppMetricaInitializer;
import app.notifications.NotificationSetup;
import app.network.AnalyticsRestClient;
import app.network.ClockRestClient;
import app.network.EventBus;
import app.network.HandlerRestClient;
import app.network.LoggerRestClient;
import app.network.NetworkInfoRestClient;
import app.network.PluginRestClient;
import app.network.ResourcesRestClient;
import app.network.UserRestClient;
import app.plugin.PluginAction;
import app.preferences.NewsPreference;
import app.prefs3.PlateBannerPreference;
import app.prefs4.PreferenceFactory;
import app.provider.ServiceProvider;
import app.providers.ProvidersModule;
import app.receipts.PaperReceiptSettings;
import app.restprovider.RestProvider;
import app.review3.AppReviewPreference;
import app.review6.StoreReviewPreference;
import app.rootcheck.RootCheckPreference;
import app.selmelio.BralaRoPreference;
import app.session.SessionStore;
import app.settings.Toggle;
import app.showcase.ShowcasePreference;
import app.startup3.AppInitializer;
import app.story.StorySdkInitializer;
import app.storage.pin.PinCodePreference;
import app.update.Logger;
import auth2.AuthSessionManager;
import balance.Visibility;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import database.Database;
import dispatchers.DispatcherProvider;
import features.FeatureProvider;
import javax.inject.Provider;
import localization.LocaleManager;
import loyal.ListStorage;
import navigation.IntentRouter;
import provider.ContextProvider;
import provider.ProviderSource;
import push.PushTokenInitializer;
import push.token.PushPreferences;
import session.AuthPreference;
import versions.VersionsProvider;

/**
 * The application graph of {@link AppComponent}, written in the form Dagger generates: one
 * ComponentImpl per factory().create(context), holding a provider per binding. The bindings come
 * from the app/di5 modules (DatabaseModule, PreferenceModule, RestModule, AppServicesModule) and
 * ProvidersModule. Stateful bindings (the database, the preference factory, the auth state and
 * session, the REST clients, the feature config, the intent router) are single per component;
 * the preference stores are made afresh on each request, as their modules leave them unscoped.
 * Nothing is built before it is first asked for.
 */
public final class DaggerAppComponent {
    /**
     * Private and empty, so the class is never instantiated; factory() is its one entry point.
     */
    private DaggerAppComponent() {
    }

    /**
     * Each call returns a new stateless Factory. Each create() on it makes a separate
     * ComponentImpl with its own DoubleCheck caches, so two components would hold two databases
     * and two auth session managers.
     */
    public static AppComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements AppComponent.Factory {
        @Override
        public AppComponent create(Context context) {
            // Dagger's Preconditions.checkNotNull throws NullPointerException for a null context,
            // before any provider field exists.
            Preconditions.checkNotNull(context);
            return new ComponentImpl(context);
        }
    }

    private static final class ComponentImpl implements AppComponent {
        /**
         * The one Context that SwitchingProvider reads through c.context, in cases 0, 1, 2, 4, 8,
         * 13, 15 and 17's neighbours that need it; it is never replaced after construction.
         */
        private final Context context;

        /**
         * Field initializers run before the constructor body, so this reference is already set
         * when initialize() hands it to each SwitchingProvider.
         */
        private final ComponentImpl componentImpl = this;

        /**
         * Singleton root of every preference store: each PreferenceModule accessor below,
         * FeatureProvider (case 12) and DebugPanelConfig (case 13) read this one factory.
         */
        private Provider<PreferenceFactory> preferenceFactoryProvider;

        private Provider<UuidProvider> uuidProvider;

        /**
         * Opened on the first DAO accessor. Building it needs uuidPreferenceValue(), so the
         * preference factory and the uuid provider are built first.
         */
        private Provider<Database> databaseProvider;

        private Provider<DispatcherProvider> dispatcherProvider;

        private Provider<AnalyticsManager> analyticsManagerProvider;

        private Provider<AnalyticsPendingEventsManager> pendingEventsProvider;

        private Provider<AuthStateStore> authStateStoreProvider;

        /**
         * One cached instance that serves both provideAuthSessionManager() and
         * provideAccountManager(), and that feeds cases 13, 14 and 21.
         */
        private Provider<AuthSessionManager> authSessionManagerProvider;

        private Provider<ProviderSource> providerSourceProvider;

        private Provider<IntentRouter> intentRouterProvider;

        private Provider<PluginAction> pluginActionProvider;

        private Provider<VersionsProvider> versionsProvider;

        private Provider<FeatureProvider> featureProvider;

        private Provider<ConfigSource> configSourceProvider;

        /**
         * The single RestProvider that every RestModule client accessor and eventBus() build on.
         */
        private Provider<RestProvider> restProvider;

        /**
         * Left without DoubleCheck, so each provideLocationManager() call goes to
         * AppServicesModule again.
         */
        private Provider<LocationManager> locationManagerProvider;

        private Provider<LocaleController> localeControllerProvider;

        private Provider<ApplicationCallbacks> applicationInitializerProvider;

        private Provider<ApplicationCallbacks> appInitializerProvider;

        private Provider<ApplicationCallbacks> featureInitializerProvider;

        private Provider<ApplicationCallbacks> localeInitializerProvider;

        private Provider<ApplicationCallbacks> pushTokenInitializerProvider;

        private Provider<ApplicationCallbacks> migrationLifecycleProvider;

        private Provider<ApplicationCallbacks> remoteConfigInitializerProvider;

        private Provider<ApplicationCallbacks> lokaliseInitializerProvider;

        private Provider<ApplicationCallbacks> storySdkInitializerProvider;

        private Provider<ApplicationCallbacks> appMetricaInitializerProvider;

        private Provider<ApplicationCallbacks> notificationSetupProvider;

        /**
         * Built below from the eleven ApplicationCallbacks providers. Each get() of it calls all
         * of them, and none of those is cached.
         */
        private Provider<java.util.Set<ApplicationCallbacks>> setOfApplicationCallbacksProvider;

        private Provider<CallbackList> callbackListProvider;

        /**
         * initialize() must run before any accessor, because every accessor dereferences a
         * provider field that starts out null.
         */
        private ComponentImpl(Context contextParam) {
            this.context = contextParam;
            initialize();
        }

        /**
         * Providers are assigned before the providers that take them. SwitchingProvider reads
         * the fields only on get(), so nothing is built here.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck.provider makes the binding lazy and computed once per component: the
            // first get() runs the SwitchingProvider case under a lock, and later calls return the
            // cached value. Ids are only switch keys and need not follow field order; each id must
            // match exactly one case below.
            this.preferenceFactoryProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceFactory>(componentImpl, 0));
            this.uuidProvider = DoubleCheck.provider(new SwitchingProvider<UuidProvider>(componentImpl, 1));
            this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<Database>(componentImpl, 2));
            this.dispatcherProvider = DoubleCheck.provider(new SwitchingProvider<DispatcherProvider>(componentImpl, 3));
            this.analyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsManager>(componentImpl, 4));
            this.pendingEventsProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsPendingEventsManager>(componentImpl, 5));
            this.authStateStoreProvider = DoubleCheck.provider(new SwitchingProvider<AuthStateStore>(componentImpl, 6));
            this.authSessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<AuthSessionManager>(componentImpl, 7));
            this.providerSourceProvider = DoubleCheck.provider(new SwitchingProvider<ProviderSource>(componentImpl, 8));
            this.intentRouterProvider = DoubleCheck.provider(new SwitchingProvider<IntentRouter>(componentImpl, 9));
            this.pluginActionProvider = DoubleCheck.provider(new SwitchingProvider<PluginAction>(componentImpl, 10));
            this.versionsProvider = DoubleCheck.provider(new SwitchingProvider<VersionsProvider>(componentImpl, 11));
            this.featureProvider = DoubleCheck.provider(new SwitchingProvider<FeatureProvider>(componentImpl, 12));
            this.configSourceProvider = DoubleCheck.provider(new SwitchingProvider<ConfigSource>(componentImpl, 13));
            this.restProvider = DoubleCheck.provider(new SwitchingProvider<RestProvider>(componentImpl, 14));
            // Plain SwitchingProvider, so case 15 runs on every get().
            this.locationManagerProvider = new SwitchingProvider<LocationManager>(componentImpl, 15);
            // Id 20 sits out of numeric order, which is harmless because the id only selects case
            // 20. It is cached so that every consumer (both locale accessors and
            // MigrationLifecycle in case 21) shares one LocaleController.
            this.localeControllerProvider = DoubleCheck.provider(new SwitchingProvider<LocaleController>(componentImpl, 20));
            // The initializer providers are unscoped, so every get() of the callback set builds
            // new initializer objects. Cases 18, 19, 21, 23, 24 and 26 then read singletons and
            // preference stores at that moment.
            this.applicationInitializerProvider = new SwitchingProvider<ApplicationCallbacks>(componentImpl, 16);
            this.appInitializerProvider = new SwitchingProvider<ApplicationCallbacks>(componentImpl, 17);
            // No SwitchingProvider case exists for the feature initializer; ServiceProvider.create
            // wraps the cached FeatureProvider provider instead. The raw casts, covered by the
            // method's unchecked suppression, let the result stand as a Provider of
            // ApplicationCallbacks.
            this.featureInitializerProvider = (Provider) ServiceProvider.create((Provider) featureProvider);
            this.localeInitializerProvider = new SwitchingProvider<ApplicationCallbacks>(componentImpl, 18);
            this.pushTokenInitializerProvider = new SwitchingProvider<ApplicationCallbacks>(componentImpl, 19);
            this.migrationLifecycleProvider = new SwitchingProvider<ApplicationCallbacks>(componentImpl, 21);
            this.remoteConfigInitializerProvider = new SwitchingProvider<ApplicationCallbacks>(componentImpl, 22);
            this.lokaliseInitializerProvider = new SwitchingProvider<ApplicationCallbacks>(componentImpl, 23);
            this.storySdkInitializerProvider = new SwitchingProvider<ApplicationCallbacks>(componentImpl, 24);
            this.appMetricaInitializerProvider = new SwitchingProvider<ApplicationCallbacks>(componentImpl, 25);
            this.notificationSetupProvider = new SwitchingProvider<ApplicationCallbacks>(componentImpl, 26);
            // The set keeps this order, and CallbackList dispatches in the set's order: App Check
            // first, then the night mode, the remote config's defaults (before the feature config
            // that reads them), the feature config, the locale, the Lokalise SDK (on the stored
            // locale), the story SDK, AppMetrica, the push token and the migration of the stored
            // preferences, then the notification channel and the push message receiver.
            this.setOfApplicationCallbacksProvider = dagger.internal.SetFactory.<ApplicationCallbacks>builder(11, 0)
                    .addProvider(applicationInitializerProvider)
                    .addProvider(appInitializerProvider)
                    .addProvider(remoteConfigInitializerProvider)
                    .addProvider(featureInitializerProvider)
                    .addProvider(localeInitializerProvider)
                    .addProvider(lokaliseInitializerProvider)
                    .addProvider(storySdkInitializerProvider)
                    .addProvider(appMetricaInitializerProvider)
                    .addProvider(pushTokenInitializerProvider)
                    .addProvider(migrationLifecycleProvider)
                    .addProvider(notificationSetupProvider)
                    .build();
            // The set above is sized by builder(11, 0): eleven single-element providers and no
            // collection providers, matching the eleven addProvider calls. Here the imported
            // app.core.SetFactory, not Dagger's fully qualified one, turns the set provider into
            // the CallbackList provider.
            this.callbackListProvider = SetFactory.create(setOfApplicationCallbacksProvider);
        }

        // ---- application lifecycle ----

        @Override
        public CallbackList getCacheModule() {
            // Each call goes through callbackListProvider. Requesting the callbacks builds
            // MigrationLifecycle and NotificationSetup, so it also opens the database and builds
            // the auth session manager.
            return callbackListProvider.get();
        }

        // ---- preferences (PreferenceModule, each store made on request) ----

        private LocalePreference localePreferenceValue() {
            // Private helper, not part of AppComponent. It backs localePreference() and cases 14,
            // 18, 20 and 23, each of which gets its own store over the shared factory.
            return PreferenceModule.INSTANCE.provideLocalePreference(preferenceFactoryProvider.get());
        }

        private UuidPreference uuidPreferenceValue() {
            // Needs both cached singletons, the preference factory (case 0) and the uuid provider
            // (case 1). It feeds the database (case 2), the device info in the rest provider (case
            // 14), the migration (case 21) and the story SDK (case 24).
            return PreferenceModule.INSTANCE.provideUuidPreference(preferenceFactoryProvider.get(), uuidProvider.get());
        }

        @Override
        public AppReviewPreference provideAppReviewPreference() {
            return PreferenceModule.INSTANCE.providePreferenceAppReview(preferenceFactoryProvider.get());
        }

        @Override
        public Visibility provideSettingsRepo() {
            // Returns the store from provideBalanceVisibilityPreference. MigrationLifecycle (case
            // 21) receives one through this same accessor.
            return PreferenceModule.INSTANCE.provideBalanceVisibilityPreference(preferenceFactoryProvider.get());
        }

        @Override
        public PinCodePreference providePinCodePreference() {
            // Besides its callers outside, case 7 uses this accessor to give the auth session
            // manager its pin code store.
            return PreferenceModule.INSTANCE.providePinCodePreference(preferenceFactoryProvider.get());
        }

        @Override
        public ListStorage provideListStorage() {
            // The returned store comes from provideCardPreference and is also passed to
            // createAuthRepository in case 7.
            return PreferenceModule.INSTANCE.provideCardPreference(preferenceFactoryProvider.get());
        }

        @Override
        public CatalogPreference provideCatalogPreference() {
            // Delegates to catalogPreference(), so both AppComponent methods reach
            // PreferenceModule through one path.
            return catalogPreference();
        }

        @Override
        public NewsPreference provideNewsPreference() {
            return PreferenceModule.INSTANCE.provideNewsPreference(preferenceFactoryProvider.get());
        }

        @Override
        public PaperReceiptSettings providePaperReceiptSettings() {
            return PreferenceModule.INSTANCE.provideVelveVelPreference(preferenceFactoryProvider.get());
        }

        @Override
        public RootCheckPreference provideRootCheckPreference() {
            return PreferenceModule.INSTANCE.provideRootCheckPreference(preferenceFactoryProvider.get());
        }

        @Override
        public Toggle provideCacheManager() {
            // The Toggle returned here is the send-OTP preference, by way of
            // provideSendOtpPreference.
            return PreferenceModule.INSTANCE.provideSendOtpPreference(preferenceFactoryProvider.get());
        }

        @Override
        public OtpTimestampSource provideOtpTimestampSource() {
            // The OTP timestamp source is the send-OTP state preference, by way of
            // provideSendOtpStatePreference.
            return PreferenceModule.INSTANCE.provideSendOtpStatePreference(preferenceFactoryProvider.get());
        }

        @Override
        public ShowcasePreference provideShowcasePreference() {
            return PreferenceModule.INSTANCE.provideShowcasePreference(preferenceFactoryProvider.get());
        }

        @Override
        public StoreReviewPreference provideStoreReviewPreference() {
            return PreferenceModule.INSTANCE.provideStoreReviewPreference(preferenceFactoryProvider.get());
        }

        @Override
        public AuthPreference provideAuthPreference() {
            // Delegates to authPreference(), which case 7 calls directly for the auth session
            // manager.
            return authPreference();
        }

        @Override
        public BralaRoPreference provideBralaRoPreference() {
            // Also read by case 7 when the auth session manager is built.
            return PreferenceModule.INSTANCE.provideBralaRoPreference(preferenceFactoryProvider.get());
        }

        @Override
        public Logger provideDeviceId() {
            // Delegates to logger(), so the returned value comes from
            // PreferenceModule.provideUpdateAppPreference.
            return logger();
        }

        @Override
        public ActivityToggle provideActivityToggle() {
            return PreferenceModule.INSTANCE.provideSelriRenPreference(preferenceFactoryProvider.get());
        }

        @Override
        public PlateBannerPreference providePlateBannerPreference() {
            // Also passed to createAuthRepository in case 7.
            return PreferenceModule.INSTANCE.providePlateBannerPreference(preferenceFactoryProvider.get());
        }

        @Override
        public PushPreferences providePushPreferences() {
            // Called on each use by case 14 (inside DeviceInfoProvider) and case 19
            // (PushTokenInitializer), so each of them gets its own store.
            return PreferenceModule.INSTANCE.providePushPreferences(preferenceFactoryProvider.get());
        }

        // ---- what the start's graphs read (CoreComponent) ----

        @Override
        public AuthPreference authPreference() {
            return PreferenceModule.INSTANCE.provideAuthPreference(preferenceFactoryProvider.get());
        }

        @Override
        public CatalogPreference catalogPreference() {
            return PreferenceModule.INSTANCE.provideCatalogPreference(preferenceFactoryProvider.get());
        }

        @Override
        public EventBus eventBus() {
            // Calls RestModule on every request over the one cached RestProvider, so the first
            // call builds the whole REST chain of case 14. provideConfig() reaches the same path.
            return RestModule.INSTANCE.provideEventBus(restProvider.get());
        }

        @Override
        public DispatcherProvider dispatcherProvider() {
            // Returns the same cached instance as provideDispatcherProvider(). Case 3 builds it
            // through AppServicesModule.provideErrorLogger.
            return dispatcherProvider.get();
        }

        @Override
        public LocalePreference localePreference() {
            return localePreferenceValue();
        }

        @Override
        public Cache contentService() {
            // The FeatureProvider singleton returned as a Cache. It is the same object the feature
            // initializer wraps and DebugPanelConfig receives.
            return featureProvider.get();
        }

        @Override
        public Logger logger() {
            // Here the Logger is the update-app preference store from PreferenceModule.
            return PreferenceModule.INSTANCE.provideUpdateAppPreference(preferenceFactoryProvider.get());
        }

        // ---- services (NetworkProvider) ----

        @Override
        public DispatcherProvider provideDispatcherProvider() {
            return dispatcherProvider.get();
        }

        @Override
        public LocationManager provideLocationManager() {
            // Not cached: each call runs case 15 and asks AppServicesModule again.
            return locationManagerProvider.get();
        }

        @Override
        public AnalyticsManager provideAnalyticsManager() {
            // The same instance that case 7 passes into createAuthRepository.
            return analyticsManagerProvider.get();
        }

        @Override
        public AnalyticsPendingEventsManager provideAnalyticsPendingEventsManager() {
            return pendingEventsProvider.get();
        }

        @Override
        public AuthRepository provideAuthRepository() {
            // Returns the cached AuthStateStore from case 6, which is the same object the auth
            // session manager receives in case 7.
            return authStateStoreProvider.get();
        }

        @Override
        public AuthSessionManager provideAuthSessionManager() {
            // The first call builds case 7, which opens the database for its DAOs.
            return authSessionManagerProvider.get();
        }

        @Override
        public SessionStore provideAccountManager() {
            // Same cached object as provideAuthSessionManager(), exposed as a SessionStore.
            return authSessionManagerProvider.get();
        }

        /** The app's one locale controller: it sets the language and tells its listener. */
        @Override
        public LocaleManager provideBadgeCounter() {
            return localeControllerProvider.get();
        }

        @Override
        public Listener provideBroadcastMgr() {
            // Same cached LocaleController as provideBadgeCounter(), exposed as a Listener.
            return localeControllerProvider.get();
        }

        @Override
        public IntentRouter provideIntentRouter() {
            // Case 9 builds it from the cached ProviderSource, which the plugin action (case 10)
            // shares.
            return intentRouterProvider.get();
        }

        @Override
        public PluginAction providePluginAction() {
            return pluginActionProvider.get();
        }

        // ---- REST clients (RestModule over one RestProvider) ----

        @Override
        public UserRestClient provideUserRepo() {
            // Worked trace of a first call: restProvider.get() runs case 14, which needs
            // authSessionManagerProvider (case 7). Case 7 calls userDao(), which opens the
            // database (case 2) after the preference factory (case 0) and the uuid provider (case
            // 1) exist. Case 14 then builds the config (case 13), and after that every REST client
            // reuses these singletons.
            return RestModule.INSTANCE.provideUserRestClient(restProvider.get());
        }

        @Override
        public NetworkInfoRestClient provideNetworkInfo() {
            return RestModule.INSTANCE.provideNetworkInfoRestClient(restProvider.get());
        }

        @Override
        public AnalyticsRestClient provideAnalytics() {
            return RestModule.INSTANCE.provideAnalyticsRestClient(restProvider.get());
        }

        @Override
        public ClockRestClient provideClock() {
            return RestModule.INSTANCE.provideClockRestClient(restProvider.get());
        }

        @Override
        public LoggerRestClient provideLogger() {
            return RestModule.INSTANCE.provideLoggerRestClient(restProvider.get());
        }

        @Override
        public EventBus provideConfig() {
            // Delegates to eventBus(), so both accessors build the event bus the same way over the
            // one RestProvider.
            return eventBus();
        }

        @Override
        public ResourcesRestClient provideResources() {
            return RestModule.INSTANCE.provideResourcesRestClient(restProvider.get());
        }

        @Override
        public NorviTecRestClient provideNorviTecRestClient() {
            return RestModule.INSTANCE.provideNorviTecRestClient(restProvider.get());
        }

        @Override
        public NewsRestClient provideNewsRestClient() {
            return RestModule.INSTANCE.provideNewsRestClient(restProvider.get());
        }

        @Override
        public network.PromotionRestClient providePromotionRestClient() {
            return RestModule.INSTANCE.providePromotionRestClient(restProvider.get());
        }

        @Override
        public api.FeedbackRestClient provideFeedbackRestClient() {
            return RestModule.INSTANCE.provideFeedbackRestClient(restProvider.get());
        }

        @Override
        public network.VoucherRestClient provideVoucherRestClient() {
            return RestModule.INSTANCE.provideVoucherRestClient(restProvider.get());
        }

        @Override
        public api.DeviceRestClient provideDeviceRestClient() {
            return RestModule.INSTANCE.provideDeviceRestClient(restProvider.get());
        }

        @Override
        public api.DeviceReporterRestClient provideDeviceReporterRestClient() {
            return RestModule.INSTANCE.provideDeviceReporterRestClient(restProvider.get());
        }

        @Override
        public network.StoreReviewRestClient provideStoreReviewRestClient() {
            return RestModule.INSTANCE.provideStoreReviewRestClient(restProvider.get());
        }

        @Override
        public rest.LoyalCardRestClient provideLoyalCardRestClient() {
            return RestModule.INSTANCE.provideLoyalCardRestClient(restProvider.get());
        }

        @Override
        public network.BralaRoRestClient provideBralaRoRestClient() {
            return RestModule.INSTANCE.provideBralaRoRestClient(restProvider.get());
        }

        @Override
        public api.StoresRestClient provideStoresRestClient() {
            return RestModule.INSTANCE.provideStoresRestClient(restProvider.get());
        }

        @Override
        public RemoteConfigRestClient provideRemoteConfigRestClient() {
            // Like every client here, this is built by RestModule on each call; only the
            // RestProvider under it is cached.
            return RestModule.INSTANCE.provideRemoteConfigRestClient(restProvider.get());
        }

        @Override
        public AuthRestClient provideAuthRestClient() {
            return RestModule.INSTANCE.provideAuthRestClient(restProvider.get());
        }

        @Override
        public SelriRenRestClient provideSelriRenRestClient() {
            return RestModule.INSTANCE.provideSelriRenRestClient(restProvider.get());
        }

        @Override
        public BankCardRestClient provideBankCardRestClient() {
            return RestModule.INSTANCE.provideBankCardRestClient(restProvider.get());
        }

        @Override
        public HandlerRestClient provideHandler() {
            return RestModule.INSTANCE.provideHandlerRestClient(restProvider.get());
        }

        @Override
        public PluginRestClient provideActivityPlugin() {
            return RestModule.INSTANCE.providePluginRestClient(restProvider.get());
        }

        // ---- the database (DatabaseModule; opened on first use) ----

        @Override
        public SyncRepository userDao() {
            // The accessor name and the DAO type differ: it returns provideBankCardDao over the
            // cached database. Cases 7 and 21 call it, so building either one opens the database.
            return DatabaseModule.INSTANCE.provideBankCardDao(databaseProvider.get());
        }

        @Override
        public NotificationMetricDao orderDao() {
            // Returns provideReceiptDao's DAO. NotificationSetup (case 26) reads it, so the
            // callback set also opens the database.
            return DatabaseModule.INSTANCE.provideReceiptDao(databaseProvider.get());
        }

        @Override
        public AppDao favoritesDao() {
            // Only the migration (case 21) reads this AppDao within this graph.
            return DatabaseModule.INSTANCE.provideAppDao(databaseProvider.get());
        }

        @Override
        public ListRepository cartDao() {
            return DatabaseModule.INSTANCE.provideHistoryDao(databaseProvider.get());
        }

        @Override
        public NewsDao catalogDao() {
            return DatabaseModule.INSTANCE.provideNorviTecDao(databaseProvider.get());
        }

        @Override
        public BrariRaEntityDao searchDao() {
            return DatabaseModule.INSTANCE.provideBrariRaDao(databaseProvider.get());
        }

        @Override
        public ListRepository provideListRepository() {
            // The provide*Dao methods from here down are aliases: each one calls an accessor
            // above, so both names reach the same DatabaseModule call.
            return cartDao();
        }

        @Override
        public NewsDao provideNewsDao() {
            return catalogDao();
        }

        @Override
        public SyncRepository provideSyncRepository() {
            return userDao();
        }

        @Override
        public BrariRaEntityDao provideBrariRaEntityDao() {
            return searchDao();
        }

        @Override
        public NotificationMetricDao provideNotificationMetricDao() {
            return orderDao();
        }

        /**
         * One provider class for every binding that has no factory of its own; id picks the
         * binding.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            /**
             * The component whose fields get() reads; it is not copied, so every case sees the
             * current provider fields.
             */
            private final ComponentImpl componentImpl;

            /**
             * Selects the switch case; fixed at construction and valid only from 0 to 26.
             */
            private final int id;

            SwitchingProvider(ComponentImpl componentImpl, int id) {
                this.componentImpl = componentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Reads the component's fields only at get() time. That is why initialize() can
                // wire providers that refer to fields it has not assigned yet.
                ComponentImpl c = componentImpl;
                switch (id) {
                    case 0:
                        // Case 0 backs the cached preference factory from which every preference
                        // store is made.
                        return (T) AppServicesModule.INSTANCE.provideKeyValueFactory(c.context);
                    case 1:
                        return (T) AppServicesModule.INSTANCE.provideUuidProvider(c.context);
                    case 2:
                        // The database is built from the context and the uuid preference, so cases
                        // 0 and 1 run before it.
                        return (T) DatabaseModule.INSTANCE.provideAppDatabase(c.context, c.uuidPreferenceValue());
                    case 3:
                        return (T) AppServicesModule.INSTANCE.provideErrorLogger();
                    case 4:
                        return (T) ProvidersModule.INSTANCE.provideStoreFactory(c.context);
                    case 5:
                        return (T) ProvidersModule.INSTANCE.provideStoreDeps();
                    case 6:
                        return (T) AppServicesModule.INSTANCE.provideAuthStateFlow();
                    case 7:
                        // The widest binding. It takes the auth preference, the cached auth state
                        // (case 6), the bank card, history and BrariRa DAOs, the card, pin code,
                        // BralaRo and plate banner stores, the analytics manager, and newly made
                        // cipher, key store and keyed store helpers. Because it is cached, those
                        // helpers are made only once per component.
                        return (T) AppServicesModule.INSTANCE.createAuthRepository(
                                c.authPreference(),
                                c.authStateStoreProvider.get(),
                                c.userDao(),
                                new CipherFactory(),
                                new KeyStoreHelper(),
                                c.provideListStorage(),
                                c.catalogDao(),
                                new KeyedStoreFactory(),
                                c.providePinCodePreference(),
                                c.provideBralaRoPreference(),
                                c.providePlateBannerPreference(),
                                c.searchDao(),
                                c.analyticsManagerProvider.get());
                    case 8:
                        return (T) AppServicesModule.INSTANCE.provideSystemInfo(c.context);
                    case 9:
                        // Cases 9 and 10 both read the cached ProviderSource of case 8, so they
                        // share one system info object.
                        return (T) ProvidersModule.INSTANCE.provideConnectivityCheck(c.providerSourceProvider.get());
                    case 10:
                        return (T) ProvidersModule.INSTANCE.provideServiceCheck(c.providerSourceProvider.get());
                    case 11:
                        return (T) new VersionsProvider();
                    case 12:
                        // FeatureProvider is built straight over the cached preference factory,
                        // with no module function in between.
                        return (T) new FeatureProvider(c.preferenceFactoryProvider.get());
                    case 13: {
                        // Built inside this case and not cached on its own; because case 13 is
                        // cached, it is made once per component.
                        ContextProvider contextStorage = DatabaseModule.INSTANCE.provideContextStorage(c.context);
                        // Building the config asks for the auth session manager. The first config
                        // request, whether from case 14, 23 or 24, therefore builds the auth graph
                        // and opens the database.
                        return (T) new DebugPanelConfig(
                                c.authSessionManagerProvider.get(),
                                contextStorage,
                                c.featureProvider.get(),
                                c.versionsProvider.get(),
                                c.versionsProvider.get(),
                                c.preferenceFactoryProvider.get());
                    }
                    case 14:
                        // The rest provider needs the session manager, the config, the versions,
                        // and a DeviceInfoProvider made here from fresh push, uuid and locale
                        // stores plus the cached plugin action. Since case 14 is cached, these are
                        // read once.
                        return (T) RestModule.INSTANCE.createRestProvider(
                                c.authSessionManagerProvider.get(),
                                c.configSourceProvider.get(),
                                c.versionsProvider.get(),
                                new DeviceInfoProvider(
                                        c.providePushPreferences(),
                                        c.pluginActionProvider.get(),
                                        c.uuidPreferenceValue(),
                                        c.localePreferenceValue()));
                    case 15:
                        return (T) AppServicesModule.INSTANCE.provideLocationManager(c.context);
                    case 16:
                        // The id 16 slot, first in the callback set, is filled by
                        // ProvidersModule.provideDispatcher.
                        return (T) ProvidersModule.INSTANCE.provideDispatcher();
                    case 17:
                        return (T) new AppInitializer();
                    case 18:
                        // A new LocaleAppInitializer with a new locale store is made on each
                        // request of the callback set.
                        return (T) new LocaleAppInitializer(c.localePreferenceValue());
                    case 19:
                        return (T) new PushTokenInitializer(c.providePushPreferences());
                    case 20:
                        // Runs once, through DoubleCheck, with a locale store taken when it is
                        // first built.
                        return (T) new LocaleController(c.localePreferenceValue());
                    case 21:
                        // OctupleFactory.newInstance bundles eight values: three DAOs, the session
                        // manager, the balance visibility store, the dispatcher provider, the
                        // locale controller and the uuid store. The migration's construction
                        // therefore builds most of the graph's singletons.
                        return (T) new MigrationLifecycle(OctupleFactory.newInstance(c.favoritesDao(),
                                c.authSessionManagerProvider.get(), c.provideSettingsRepo(), c.userDao(),
                                c.dispatcherProvider.get(), c.localeControllerProvider.get(), c.catalogDao(),
                                c.uuidPreferenceValue()));
                    case 22:
                        return (T) new RemoteConfigInitializer();
                    case 23:
                        // Uses the cached config (case 13), so the first callback set request may
                        // build the config and, through it, the auth graph.
                        return (T) new LokaliseInitializer(c.configSourceProvider.get(), c.localePreferenceValue());
                    case 24:
                        return (T) new StorySdkInitializer(c.configSourceProvider.get(), c.uuidPreferenceValue());
                    case 25:
                        return (T) new AppMetricaInitializer();
                    case 26:
                        // Reads orderDao(), so this callback's construction opens the database if
                        // nothing has opened it yet.
                        return (T) new NotificationSetup(c.orderDao());
                    default:
                        // Any id outside 0 to 26 fails at get() with an AssertionError that
                        // carries the id. A new binding needs its case added here along with its
                        // id in initialize().
                        throw new AssertionError(id);
                }
            }
        }
    }
}

/*
 * Builds one dependency graph on top of a parent AppComponent and exposes it through the AppRoot
 * interface. create() hands out a factory whose create(AppComponent) rejects null and constructs
 * ComponentImpl; that constructor stores the parent and then runs initProviders, which wires every
 * Provider field in dependency order. Bindings owned here are wrapped in DoubleCheck, so each is
 * built on its first get() and reused for the life of that ComponentImpl. The small nested
 * providers instead forward each get() to a parent method and null-check the result. The provide
 * methods either read one of these fields and cast, or call the parent directly through
 * checkNotNullFromComponent.
 */
package app.di.component2;

import network.NewsRestClient;
import api.RemoteConfigRestClient;
import android.location.LocationManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import app.activity.ImageProcessorFactory;
import app.activity2.GalleryFactory;
import app.activity3.SingletonProvider;
import app.activityplugin.RequestFactory;
import analytics3.AnalyticsManager;
import analytics3.AnalyticsPendingEventsManager;
import app.migration.CatalogRepository;
import auth2.AuthSessionManager;
import app.auth5.ActivityDelegateFactory;
import app.auth5.BalanceSupportFactory;
import app.auth5.BalanceVisibilityFactory;
import app.auth5.BiometricsFactory;
import app.auth5.CardPreferenceFactory;
import app.auth5.CardReorderFactory;
import app.auth5.CardSourceFactory;
import app.auth5.CardTokenSourceFactory;
import app.auth5.CredentialsSupportFactory;
import app.auth5.CryptoSupportFactory;
import app.auth5.LanguageFactory;
import app.auth5.LifecycleSupportFactory;
import app.auth5.LogoutFactory;
import app.auth5.MallSupportFactory;
import app.auth5.PhoneNumberFactory;
import app.auth5.ProfileSupportFactory;
import app.auth5.RewardsFactory;
import app.auth5.SendOtpSourceFactory;
import app.auth5.ShowcaseFactory;
import app.auth5.BralaRoFactory;
import app.auth5.TaxSupportFactory;
import app.auth5.TransferFactory;
import app.auth5.UpdateSupportFactory;
import app.auth5.VisibilityFactory;
import app.auth6.AuthRepository;
import app.auth7.OtpTimestampSource;
import balance.Visibility;
import banner.MessageBannerManager;
import app.banner.input.MessageBannerHandler;
import app.banner.source.BannerInputProducer;
import biometrics.BiometricsSupport;
import app.callback.Listener;
import app.card4.ListRepository;
import app.card4.NewsDao;
import app.card4.NotificationMetricDao;
import app.card4.SyncRepository;
import app.card4.BrariRaEntityDao;
import app.catalog.store.CatalogPreference;
import app.core.QuintupleFactory;
import core.resources.ResourceManager;
import app.deeplink2.DeeplinkFactory;
import app.di.HolderProvider;
import app.di.camera.CameraFactory;
import app.di.config.ConfigFactory;
import app.di.format.TextFormatterFactory;
import app.di.launch.DatabaseFactory;
import app.di.launch.PermissionFactory;
import app.di.navigation.NavigatorFactory;
import app.di.review.LifecycleFactory;
import app.di.settings.SettingsStoreFactory;
import dispatchers.DispatcherProvider;
import app.filepath.CameraImageRetriever;
import app.format.TextFormatter;
import localization.LocaleManager;
import imagecompress.ImageProcessor;
import app.launch.ActivityLauncher;
import app.lifecycle.ClockFactory;
import app.locale.DependencyFactory;
import loyal.ListStorage;
import app.mall.ActivityToggle;
import navigation.IntentRouter;
import navigation.Resolver;
import app.network.AnalyticsRestClient;
import api.AuthRestClient;
import api.BankCardRestClient;
import app.network.ClockRestClient;
import app.network.EventBus;
import app.network.HandlerRestClient;
import app.network.LoggerRestClient;
import api.NorviTecRestClient;
import app.network.NetworkInfoRestClient;
import app.network.PluginRestClient;
import app.network.ResourcesRestClient;
import app.network.UserRestClient;
import api.SelriRenRestClient;
import app.permissions2.PermissionRequester;
import app.plugin.PluginAction;
import app.activity.ActivityPlugin;
import app.preferences.NewsPreference;
import app.prefs3.PlateBannerPreference;
import app.providers.BannerInputFactory;
import app.providers.ResolverFactory;
import app.providers.StoreProviderFactory;
import app.push.lifecycle.ActivityLifecycleFactory;
import app.push.lifecycle.ServiceLifecycleFactory;
import app.receipts.PaperReceiptSettings;
import app.request.RequestHandler;
import app.result.GalleryImageRetriever;
import app.review.ReviewHost;
import app.review3.AppReviewPreference;
import app.review6.StoreReviewPreference;
import app.root2.AppComponent;
import app.rootcheck.RootCheckPreference;
import app.screens.ApiProvider;
import session.AuthPreference;
import app.session.SessionStore;
import app.settings.Toggle;
import app.showcase.ShowcasePreference;
import app.storage.pin.PinCodePreference;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import support.AuthCredentialsSupport;
import support.PlateBannerSupport;
import support.BalanceVisibilitySupport;
import support.CardPreference;
import support.CardReorderSupport;
import support.RootCheckSupport;
import support.LocaleSupport;
import support.CardTokenSourceSupport;
import support.AuthStatusSupport;
import support.LanguageSourceSupport;
import support.Lifecycle;
import support.LogoutSupport;
import support.ZoodPaySupport;
import support.PhoneNumberSourceSupport;
import support.AppReviewSupport;
import support.LoginSupport;
import support.SendOtpSourceSupport;
import support.ShowcaseSupport;
import support.TaxCashbackSupport;
import support.StoreReviewSupport;
import support.NewsSupport;
import support.AppUpdateSupport;
import ye.AuthManager;
import app.selmelio.BralaRoPreference;
import smsretriever.Clock2;
import app.update.Logger;
import app.update2.UpdateFactory;
import push.token.PushPreferences;
import uz.korzinka.go.app.common.root.support.ActivitySupportDelegate;

/**
 * Holds no state of its own; it exposes only the factory entry point and the private types that
 * build and hold the graph.
 */
public abstract class ComponentFactory {
    /**
     * Each call returns a new factory with no fields; the graph itself is built only when
     * create(AppComponent) is called on that factory.
     */
    public static AppRoot.Factory create() {
        return new ComponentFactoryImpl();
    }

    /**
     * Keeps no fields, so one instance can create any number of graphs. Each resulting
     * ComponentImpl has its own DoubleCheck caches, so two graphs made from the same parent do not
     * share the objects bound here.
     */
    private static final class ComponentFactoryImpl implements AppRoot.Factory {
        @Override
        public AppRoot create(AppComponent appModule) {
            // Fails fast with a NullPointerException on a null parent. initProviders never queries
            // the parent, so without this check the null would be stored in appModule and surface
            // only later, on the first parent-backed get() or provide call.
            Preconditions.checkNotNull(appModule);
            return new ComponentImpl(appModule);
        }
    }

    /**
     * Holds two kinds of Provider fields: nested providers that ask the parent on every get(), and
     * DoubleCheck wrappers that build once and then cache. The fields use the raw Provider type,
     * so every provide method below casts. A binding whose object lacks the requested interface
     * fails at that cast with ClassCastException when the method is called, not when the graph is
     * built.
     */
    private static final class ComponentImpl implements AppRoot {
        /**
         * Cached BalanceVisibilityFactory product built from visibilityProvider; only
         * provideBalanceVisibilitySupport reads it.
         */
        private Provider sessionProvider;

        /**
         * Forwards to the parent's providePinCodePreference on each get(); both the biometrics
         * factory and the rewards factory take it as their third input.
         */
        private Provider pinCodeProvider;

        private Provider biometricsSupportProvider;

        /**
         * Parent-backed ListStorage that feeds both cardReorderSupportProvider and
         * cardPreferenceProvider, so it must be assigned before either of them.
         */
        private Provider listStorageProvider;

        private Provider cardReorderSupportProvider;

        private Provider listRepositoryProvider;

        private Provider catalogPreferenceProvider;

        private Provider provideConfigProvider;

        private Provider historyStoreProvider;

        /**
         * Five-input factory with no caching of its own; the DoubleCheck wrapper in
         * authStoreProvider supplies the per-component reuse, and that wrapper is what the rest of
         * the class reads.
         */
        private Provider quintupleFactory;

        /**
         * Cached QuintupleFactory product; only provideCatalogRepository reads it, casting it to
         * CatalogRepository.
         */
        private Provider authStoreProvider;

        private Provider languageSourceProvider;

        private Provider logoutSupportProvider;

        private Provider newsPreferenceProvider;

        private Provider transferSupportProvider;

        private Provider paperReceiptProvider;

        private Provider lifecycleSupportProvider;

        private Provider phoneNumberSupportProvider;

        private Provider visibilitySupportProvider;

        private Provider rewardsSupportProvider;

        private Provider rootCheckProvider;

        private Provider cardSourceSupportProvider;

        private Provider toggleProvider;

        private Provider cardTokenSupportProvider;

        /**
         * Cached DatabaseFactory product. provideActivityLauncher returns it as an
         * ActivityLauncher, and it is also one of the providerSet members, so both paths see one
         * instance.
         */
        private Provider dbProvider;

        private Provider otpTimestampProvider;

        /**
         * Cached; provideDeviceId and provideReviewManager both return this single instance as a
         * ReviewHost, and providerSet holds it too.
         */
        private Provider reviewManagerProvider;

        private Provider sendOtpSupportProvider;

        /**
         * Cached; provideCrashReporter and provideCameraImageRetriever hand out the same
         * CameraImageRetriever instance.
         */
        private Provider cameraRetrieverProvider;

        private Provider showcasePreferenceProvider;

        private Provider bootstrapProvider;

        private Provider showcaseSupportProvider;

        private Provider resolverProvider;

        private Provider storeReviewProvider;

        /**
         * Cached; provideLocaleHelper and provideGalleryImageRetriever return the same
         * GalleryImageRetriever instance.
         */
        private Provider galleryRetrieverProvider;

        private Provider taxSupportProvider;

        /**
         * Cached; provideAccountManager and provideImageProcessor return the same ImageProcessor
         * instance.
         */
        private Provider imageProcessorProvider;

        private Provider authPreferenceProvider;

        /**
         * Cached; provideCacheManager and provideRequestHandler return the same RequestHandler
         * instance.
         */
        private Provider requestHandlerProvider;

        private Provider bralaRoPreferenceProvider;

        /**
         * Cached producer. It must be assigned before provideMessageBannerManager runs, which
         * holds because initProviders sets it during construction.
         */
        private Provider bannerInputProvider;

        private Provider bralaRoSupportProvider;

        /**
         * Forwards to the parent's provideAnalyticsManager and is typed as AnalyticsManager; it is
         * the first argument to ActivityLifecycleFactory.
         */
        private Provider sessionHelperProvider;

        private Provider loggerProvider;

        /**
         * Parent-backed DispatcherProvider reused by three factories: ActivityLifecycleFactory,
         * QuintupleFactory and ServiceLifecycleFactory.
         */
        private Provider objectProvider;

        private Provider updateProvider;

        private Provider providerProvider;

        private Provider updateSupportProvider;

        /**
         * Yields the parent's provideActivityPlugin result typed as PluginRestClient; the activity
         * lifecycle factory and the service lifecycle factory share it.
         */
        private Provider clientProvider;

        private Provider mallProvider;

        private Provider apiProvider;

        /**
         * Cached object served both as ZoodPaySupport and as support.SelriRenSupport. The
         * MallSupportFactory product must implement both interfaces, or one of the two provide
         * casts throws.
         */
        private Provider mallSupportProvider;
        /**
         * These eleven final fields are set by field initializers, which run before the
         * constructor body and so before initProviders. Each Plain class is instantiated through
         * its no-argument constructor only on the first get(), and that one object is then reused
         * for this component.
         */
        private final Provider networkConfigProvider = DoubleCheck.provider(config.PlainNetworkConfig::new);
        private final Provider databaseServiceProvider = DoubleCheck.provider(api.PlainDatabaseService::new);
        private final Provider preferencesServiceProvider = DoubleCheck.provider(api.PlainPreferencesService::new);
        private final Provider loggerServiceProvider = DoubleCheck.provider(api.PlainLoggerService::new);
        private final Provider supportRepositoryProvider = DoubleCheck.provider(support.PlainRepository::new);
        private final Provider analyticsSupportProvider = DoubleCheck.provider(support.PlainAnalyticsSupport::new);
        private final Provider resourceSupportProvider = DoubleCheck.provider(support.PlainResourceSupport::new);
        private final Provider appSettingsSupportProvider = DoubleCheck.provider(support.PlainAppSettingsSupport::new);
        private final Provider preferencesSupportProvider = DoubleCheck.provider(support.PlainPreferencesSupport::new);
        private final Provider crashReportSupportProvider = DoubleCheck.provider(support.PlainCrashReportSupport::new);
        private final Provider appInfoSupportProvider = DoubleCheck.provider(support.PlainAppInfoSupport::new);

        /**
         * Wraps the instance from SingletonProvider.getInstance() in DoubleCheck;
         * provideActivityPlugin and providerSet read it.
         */
        private Provider activityPluginProvider;

        private Provider plateBannerProvider;

        /**
         * Cached HolderProvider product. provideHttpClient returns it as ResourceManager, and it
         * is the fourth input to both the biometrics and rewards factories.
         */
        private Provider resourceManagerProvider;

        private Provider balanceSupportProvider;

        /**
         * Cached; providePermissionRequester and provideMetrics return the same
         * PermissionRequester, which providerSet also holds.
         */
        private Provider permissionRequesterProvider;

        private Provider cardPreferenceProvider;

        /**
         * Cached ClockFactory product, returned as Clock2 by provideImageCache and added to
         * providerSet.
         */
        private Provider clockProvider;

        /**
         * Not wrapped in DoubleCheck, so whether deeplink objects are reused depends only on the
         * factory returned by DeeplinkFactory.create.
         */
        private Provider deeplinkProvider;

        /**
         * Cached SettingsStoreFactory product, used by the biometrics and rewards factories and by
         * providerSet. It is assigned early so that those later lines receive a non-null Provider.
         */
        private Provider storeProvider;

        private Provider intentRouterProvider;

        private Provider storeFactoryProvider;

        private Provider navigatorProvider;

        /**
         * Cached TextFormatterFactory product, returned as TextFormatter by provideTextFormatter
         * and added to providerSet.
         */
        private Provider bridgeProvider;

        private Provider listenerProvider;

        private Provider appReviewPreferenceProvider;

        /**
         * Also not cached here. It is built from listenerProvider and historyStoreProvider, and
         * both of those reach the parent on every get().
         */
        private Provider localeProvider;

        private Provider profileSupportProvider;

        private Provider pushPreferencesProvider;

        /**
         * Yields the parent's provideAccountManager result typed as SessionStore; only
         * cryptoSupportProvider consumes it.
         */
        private Provider sessionStoreProvider;

        private Provider pluginActionProvider;

        /**
         * Cached; provideAuthStatusSupport casts it to AuthStatusSupport.
         */
        private Provider cryptoSupportProvider;

        private Provider pushLifecycleProvider;

        private Provider provideAccountManagerProvider;

        /**
         * SetFactory that assembles a new Set from its 19 member providers on each get(). Members
         * keep their own caching, and because the result is a Set, two members returning equal
         * objects would appear as one element.
         */
        private Provider providerSet;

        private Provider authCredentialsSupportProvider;

        /**
         * Cached, so providerSet is resolved only once, on the first getActivitySupportDelegate
         * call.
         */
        private Provider activitySupportDelegateProvider;

        /**
         * Yields the parent's provideSettingsRepo result typed as Visibility; only the
         * BalanceVisibilityFactory input uses it.
         */
        private Provider visibilityProvider;

        private final ComponentImpl self = this;

        /**
         * Parent component, read by every provide method that delegates directly instead of going
         * through a Provider field. The constructor sets it before initProviders runs.
         */
        private final AppComponent appModule;

        /**
         * Assigns the provider fields so that each one is set before it is passed to a factory.
         * Moving a line above the assignment of one of its arguments would hand that factory a
         * null Provider, and the failure would appear only when the binding is first requested.
         * DoubleCheck wrappers and the nested providers only store their delegates, so the parent
         * is not queried during this method.
         */
        private void initProviders(AppComponent appModuleParam) {
            // The nine bindings assigned first take no dependencies, so their order among
            // themselves does not matter.
            this.dbProvider = DoubleCheck.provider(DatabaseFactory.create());
            this.reviewManagerProvider = DoubleCheck.provider(LifecycleFactory.create());
            this.cameraRetrieverProvider = DoubleCheck.provider(CameraFactory.create());
            this.bootstrapProvider = DoubleCheck.provider(ConfigFactory.create());
            this.resolverProvider = DoubleCheck.provider(ResolverFactory.create());
            this.galleryRetrieverProvider = DoubleCheck.provider(GalleryFactory.create());
            this.imageProcessorProvider = DoubleCheck.provider(ImageProcessorFactory.create());
            this.requestHandlerProvider = DoubleCheck.provider(RequestFactory.create());
            this.bannerInputProvider = DoubleCheck.provider(BannerInputFactory.create());
            // These four parent-backed providers must exist before the ActivityLifecycleFactory
            // call that receives them; objectProvider and clientProvider are reused again further
            // down.
            this.sessionHelperProvider = new SessionProvider(appModuleParam);
            this.objectProvider = new ObjectProvider(appModuleParam);
            this.providerProvider = new ProviderProvider(appModuleParam);
            this.clientProvider = new PluginRestClientProvider(appModuleParam);
            // Cached, so its four parent-backed inputs are read only when this object is first
            // built, not on each provideApiClient call.
            this.apiProvider = DoubleCheck.provider(ActivityLifecycleFactory.create(sessionHelperProvider, objectProvider, providerProvider, clientProvider));
            // The DoubleCheck wrapper gives one cached object per component on top of whatever
            // getInstance() returns.
            this.activityPluginProvider = DoubleCheck.provider(SingletonProvider.getInstance());
            this.resourceManagerProvider = DoubleCheck.provider(HolderProvider.getInstance());
            this.permissionRequesterProvider = DoubleCheck.provider(PermissionFactory.create());
            this.clockProvider = DoubleCheck.provider(ClockFactory.create());
            this.storeProvider = DoubleCheck.provider(SettingsStoreFactory.create());
            this.storeFactoryProvider = DoubleCheck.provider(StoreProviderFactory.create());
            this.bridgeProvider = DoubleCheck.provider(TextFormatterFactory.create());
            this.appReviewPreferenceProvider = new AppReviewPreferenceProvider(appModuleParam);
            // ProfileSupportFactory's product is what provideAppReviewSupport returns as
            // AppReviewSupport.
            this.profileSupportProvider = DoubleCheck.provider(ProfileSupportFactory.create(appReviewPreferenceProvider));
            this.sessionStoreProvider = new SessionStoreProvider(appModuleParam);
            // Needs sessionStoreProvider from the previous line; provideAuthStatusSupport returns
            // this cached object.
            this.cryptoSupportProvider = DoubleCheck.provider(CryptoSupportFactory.create(sessionStoreProvider));
            // This single bridge feeds the credentials, logout, phone number, visibility,
            // biometrics and rewards supports. Every get() on it goes back to the parent's
            // provideAuthSessionManager.
            this.provideAccountManagerProvider = new KeyProvider(appModuleParam);
            this.authCredentialsSupportProvider = DoubleCheck.provider(CredentialsSupportFactory.create(provideAccountManagerProvider));
            this.visibilityProvider = new VisibilityProvider(appModuleParam);
            // BalanceVisibilityFactory gets the parent-backed Visibility; the cached result is
            // stored in sessionProvider and later served by provideBalanceVisibilitySupport.
            this.sessionProvider = DoubleCheck.provider(BalanceVisibilityFactory.create(visibilityProvider));
            this.pinCodeProvider = new PinCodePreferenceProvider(appModuleParam);
            // The biometrics factory and the rewards factory take the same four inputs in the same
            // order. Both rely on storeProvider, pinCodeProvider and resourceManagerProvider being
            // assigned above.
            this.biometricsSupportProvider = DoubleCheck.provider(BiometricsFactory.create(provideAccountManagerProvider, storeProvider, pinCodeProvider, resourceManagerProvider));
            this.listStorageProvider = new ListStorageProvider(appModuleParam);
            // Shares listStorageProvider with the CardPreferenceFactory wiring further down;
            // provideCardReorderSupport returns this cached object.
            this.cardReorderSupportProvider = DoubleCheck.provider(CardReorderFactory.create(listStorageProvider));
            this.listRepositoryProvider = new ListRepositoryProvider(appModuleParam);
            this.catalogPreferenceProvider = new CatalogPreferenceProvider(appModuleParam);
            this.provideConfigProvider = new EventBusProvider(appModuleParam);
            this.historyStoreProvider = new HistoryStoreProvider(appModuleParam);
            // Takes its five inputs in this fixed order, and objectProvider is reused from the
            // activity lifecycle wiring. All five inputs are parent-backed, and QuintupleFactory's
            // result is cached one line later by authStoreProvider.
            this.quintupleFactory = QuintupleFactory.create(listRepositoryProvider, catalogPreferenceProvider, provideConfigProvider, objectProvider, historyStoreProvider);
            this.authStoreProvider = DoubleCheck.provider(quintupleFactory);
            // provideSettingsRepo returns this instance as CardSupport and provideLanguageSourceSupport returns
            // it as LanguageSourceSupport. It must implement both, or one of those casts throws
            // ClassCastException.
            this.languageSourceProvider = DoubleCheck.provider(LanguageFactory.create(historyStoreProvider));
            this.logoutSupportProvider = DoubleCheck.provider(LogoutFactory.create(provideAccountManagerProvider));
            this.newsPreferenceProvider = new NewsPreferenceProvider(appModuleParam);
            // provideNewsSupport returns this cached TransferFactory product as NewsSupport.
            this.transferSupportProvider = DoubleCheck.provider(TransferFactory.create(newsPreferenceProvider));
            this.paperReceiptProvider = new PaperReceiptSettingsProvider(appModuleParam);
            // provideBadgeCounter returns this cached object as Lifecycle; its only input is the
            // parent's paper receipt settings.
            this.lifecycleSupportProvider = DoubleCheck.provider(LifecycleSupportFactory.create(paperReceiptProvider));
            this.phoneNumberSupportProvider = DoubleCheck.provider(PhoneNumberFactory.create(provideAccountManagerProvider));
            // provideAuthManager returns this cached VisibilityFactory product as AuthManager.
            this.visibilitySupportProvider = DoubleCheck.provider(VisibilityFactory.create(provideAccountManagerProvider));
            // Same four inputs as the biometrics wiring; provideLoginSupport returns the cached
            // result as LoginSupport.
            this.rewardsSupportProvider = DoubleCheck.provider(RewardsFactory.create(provideAccountManagerProvider, storeProvider, pinCodeProvider, resourceManagerProvider));
            this.rootCheckProvider = new RootCheckPreferenceProvider(appModuleParam);
            // provideRootCheckSupport returns this cached CardSourceFactory product as
            // RootCheckSupport.
            this.cardSourceSupportProvider = DoubleCheck.provider(CardSourceFactory.create(rootCheckProvider));
            this.toggleProvider = new ToggleProvider(appModuleParam);
            // toggleProvider yields the parent's provideCacheManager result typed as Toggle;
            // provideCardTokenSourceSupport returns the cached product.
            this.cardTokenSupportProvider = DoubleCheck.provider(CardTokenSourceFactory.create(toggleProvider));
            this.otpTimestampProvider = new OtpTimestampSourceProvider(appModuleParam);
            this.sendOtpSupportProvider = DoubleCheck.provider(SendOtpSourceFactory.create(otpTimestampProvider));
            this.showcasePreferenceProvider = new ShowcasePreferenceProvider(appModuleParam);
            this.showcaseSupportProvider = DoubleCheck.provider(ShowcaseFactory.create(showcasePreferenceProvider));
            this.storeReviewProvider = new StoreReviewPreferenceProvider(appModuleParam);
            // provideStoreReviewSupport returns this cached TaxSupportFactory product as
            // StoreReviewSupport.
            this.taxSupportProvider = DoubleCheck.provider(TaxSupportFactory.create(storeReviewProvider));
            this.authPreferenceProvider = new AuthPreferenceProvider(appModuleParam);
            this.bralaRoPreferenceProvider = new BralaRoPreferenceProvider(appModuleParam);
            // Takes two parent-backed inputs in this order; provideTaxCashbackSupport returns the
            // cached result as TaxCashbackSupport.
            this.bralaRoSupportProvider = DoubleCheck.provider(BralaRoFactory.create(authPreferenceProvider, bralaRoPreferenceProvider));
            this.loggerProvider = new LoggerProvider(appModuleParam);
            // loggerProvider must already be set here and on the next line. updateProvider is
            // cached and then passed into UpdateSupportFactory, so the update support and
            // providerSet share one update object.
            this.updateProvider = DoubleCheck.provider(UpdateFactory.create(loggerProvider));
            this.updateSupportProvider = DoubleCheck.provider(UpdateSupportFactory.create(loggerProvider, updateProvider));
            this.mallProvider = new ActivityToggleProvider(appModuleParam);
            // mallProvider yields the parent's ActivityToggle; the cached result backs both
            // provideZoodPaySupport and provideSelriRenSupport.
            this.mallSupportProvider = DoubleCheck.provider(MallSupportFactory.create(mallProvider));
            this.plateBannerProvider = new PlateBannerPreferenceProvider(appModuleParam);
            // providePlateBannerSupport returns this cached BalanceSupportFactory product as
            // PlateBannerSupport.
            this.balanceSupportProvider = DoubleCheck.provider(BalanceSupportFactory.create(plateBannerProvider));
            // Reuses listStorageProvider, which is also the input to the card reorder support.
            this.cardPreferenceProvider = DoubleCheck.provider(CardPreferenceFactory.create(listStorageProvider));
            // Takes resolverProvider, so it must come after the resolver assignment near the top;
            // the result is left uncached.
            this.deeplinkProvider = DeeplinkFactory.create(resolverProvider);
            this.intentRouterProvider = new IntentRouterProvider(appModuleParam);
            // resolverProvider is cached, so deeplinking, navigation and provideResolver all
            // share one Resolver.
            this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(resolverProvider, intentRouterProvider));
            this.listenerProvider = new ListenerProvider(appModuleParam);
            // Not cached; both inputs forward to the parent, so any object built from this
            // provider sees whatever the parent returns at that moment.
            this.localeProvider = DependencyFactory.create(listenerProvider, historyStoreProvider);
            this.pushPreferencesProvider = new PushPreferencesProvider(appModuleParam);
            this.pluginActionProvider = new PluginActionProvider(appModuleParam);
            // Reuses objectProvider and clientProvider from the activity lifecycle wiring and adds
            // two parent-backed inputs; cached like apiProvider.
            this.pushLifecycleProvider = DoubleCheck.provider(ServiceLifecycleFactory.create(objectProvider, pushPreferencesProvider, clientProvider, pluginActionProvider));
            // Set of 19 individual providers handed to the activity support delegate.
            this.providerSet = SetFactory.builder(19, 0)
                    .addProvider(deeplinkProvider)
                    .addProvider(dbProvider)
                    .addProvider(reviewManagerProvider)
                    .addProvider(storeProvider)
                    .addProvider(cameraRetrieverProvider)
                    .addProvider(bootstrapProvider)
                    .addProvider(navigatorProvider)
                    .addProvider(galleryRetrieverProvider)
                    .addProvider(imageProcessorProvider)
                    .addProvider(requestHandlerProvider)
                    .addProvider(localeProvider)
                    .addProvider(bridgeProvider)
                    .addProvider(apiProvider)
                    .addProvider(activityPluginProvider)
                    .addProvider(permissionRequesterProvider)
                    .addProvider(pushLifecycleProvider)
                    .addProvider(resourceManagerProvider)
                    .addProvider(clockProvider)
                    .addProvider(updateProvider)
                    .build();
            // Must come last because it needs providerSet. Because it is cached, the 19-member set
            // is assembled once, on the first getActivitySupportDelegate call.
            this.activitySupportDelegateProvider = DoubleCheck.provider(ActivityDelegateFactory.create(providerSet));
        }

        /**
         * Builds a new MessageBannerHandler on every call around the single cached
         * BannerInputProducer, so successive handlers are distinct objects but share one producer.
         */
        private MessageBannerHandler createHttpClientFactory() {
            return new MessageBannerHandler((BannerInputProducer) bannerInputProvider.get());
        }

        @Override
        public UserRestClient provideUserRepo() {
            // Parent-delegating methods like this one add no caching. The result is whatever the
            // parent returns at call time, and checkNotNullFromComponent throws
            // NullPointerException if that is null.
            return Preconditions.checkNotNullFromComponent(appModule.provideUserRepo());
        }

        @Override
        public CatalogRepository provideCatalogRepository() {
            // The cached QuintupleFactory product must implement CatalogRepository, or this cast
            // throws ClassCastException.
            return (CatalogRepository) authStoreProvider.get();
        }

        /**
         * Uses languageSourceProvider, the same binding as provideLanguageSourceSupport, so both return one
         * object.
         */
        @Override
        public LocaleSupport provideSettingsRepo() {
            return (LocaleSupport) languageSourceProvider.get();
        }

        @Override
        public TaxCashbackSupport provideTaxCashbackSupport() {
            // Returns the cached BralaRoFactory product; every call yields the same object for
            // this component.
            return (TaxCashbackSupport) bralaRoSupportProvider.get();
        }

        @Override
        public ZoodPaySupport provideZoodPaySupport() {
            // Shares mallSupportProvider with provideSelriRenSupport, so both calls return one
            // object cast to different interfaces.
            return (ZoodPaySupport) mallSupportProvider.get();
        }

        @Override
        public AuthManager provideAuthManager() {
            // Cached VisibilityFactory product, built on the shared auth session manager provider;
            // repeated calls return one object.
            return (AuthManager) visibilitySupportProvider.get();
        }

        @Override
        public BiometricsSupport provideBiometricsSupport() {
            // Cached; it was built from the same four inputs as the object behind
            // provideLoginSupport, but it is a separate binding.
            return (BiometricsSupport) biometricsSupportProvider.get();
        }

        @Override
        public NetworkInfoRestClient provideNetworkInfo() {
            return Preconditions.checkNotNullFromComponent(appModule.provideNetworkInfo());
        }

        @Override
        public AnalyticsRestClient provideAnalytics() {
            return Preconditions.checkNotNullFromComponent(appModule.provideAnalytics());
        }

        @Override
        public RequestHandler provideCacheManager() {
            // Same cached instance as provideRequestHandler returns.
            return (RequestHandler) requestHandlerProvider.get();
        }

        @Override
        public ClockRestClient provideClock() {
            return Preconditions.checkNotNullFromComponent(appModule.provideClock());
        }

        @Override
        public LoggerRestClient provideLogger() {
            return Preconditions.checkNotNullFromComponent(appModule.provideLogger());
        }

        @Override
        public EventBus provideConfig() {
            return Preconditions.checkNotNullFromComponent(appModule.provideConfig());
        }

        @Override
        public ReviewHost provideDeviceId() {
            // Same cached instance as provideReviewManager returns.
            return (ReviewHost) reviewManagerProvider.get();
        }

        @Override
        public AppReviewSupport provideAppReviewSupport() {
            return (AppReviewSupport) profileSupportProvider.get();
        }

        @Override
        public ResourcesRestClient provideResources() {
            return Preconditions.checkNotNullFromComponent(appModule.provideResources());
        }

        @Override
        public AuthRepository provideAuthRepository() {
            return Preconditions.checkNotNullFromComponent(appModule.provideAuthRepository());
        }

        @Override
        public ActivityPlugin provideActivityPlugin() {
            // Cached wrapper around the SingletonProvider instance; providerSet holds the same
            // object.
            return (ActivityPlugin) activityPluginProvider.get();
        }

        @Override
        public NewsSupport provideNewsSupport() {
            // Cached TransferFactory product built from the parent's NewsPreference.
            return (NewsSupport) transferSupportProvider.get();
        }

        @Override
        public LocationManager provideLocationManager() {
            return Preconditions.checkNotNullFromComponent(appModule.provideLocationManager());
        }

        @Override
        public ListRepository provideListRepository() {
            // Calls the parent directly; listRepositoryProvider, which feeds QuintupleFactory,
            // reaches the same parent method.
            return Preconditions.checkNotNullFromComponent(appModule.provideListRepository());
        }

        @Override
        public CardPreference provideCardPreference() {
            // Cached CardPreferenceFactory product built from the parent-backed ListStorage.
            return (CardPreference) cardPreferenceProvider.get();
        }

        @Override
        public StoreReviewSupport provideStoreReviewSupport() {
            return (StoreReviewSupport) taxSupportProvider.get();
        }

        @Override
        public ShowcaseSupport provideShowcaseSupport() {
            return (ShowcaseSupport) showcaseSupportProvider.get();
        }

        @Override
        public ImageProcessor provideAccountManager() {
            // Same cached instance as provideImageProcessor returns.
            return (ImageProcessor) imageProcessorProvider.get();
        }

        @Override
        public CardTokenSourceSupport provideCardTokenSourceSupport() {
            return (CardTokenSourceSupport) cardTokenSupportProvider.get();
        }

        @Override
        public CameraImageRetriever provideCrashReporter() {
            // Same cached instance as provideCameraImageRetriever returns.
            return (CameraImageRetriever) cameraRetrieverProvider.get();
        }

        @Override
        public StoreFactory provideBroadcastMgr() {
            // Cached StoreProviderFactory product typed as the MVIKotlin StoreFactory; unlike most
            // cached bindings here, it is not part of providerSet.
            return (StoreFactory) storeFactoryProvider.get();
        }

        @Override
        public PlateBannerSupport providePlateBannerSupport() {
            return (PlateBannerSupport) balanceSupportProvider.get();
        }

        /** The SelriRen flag of the home's catalog dashboard: the SelriRen policy (provideZoodPaySupport). */
        @Override
        public support.SelriRenSupport provideSelriRenSupport() {
            return (support.SelriRenSupport) mallSupportProvider.get();
        }

        // What the home graph (app.di3.AppComponent) asks that declares no member: plain ones, one
        // per graph.

        @Override
        public config.NetworkConfig provideNetworkConfig() {
            // Each Plain-backed method here returns one instance per component, created through
            // its no-argument constructor on the first call.
            return (config.NetworkConfig) networkConfigProvider.get();
        }

        @Override
        public api.DatabaseService provideDatabaseService() {
            return (api.DatabaseService) databaseServiceProvider.get();
        }

        @Override
        public api.PreferencesService providePreferencesService() {
            return (api.PreferencesService) preferencesServiceProvider.get();
        }

        @Override
        public api.LoggerService provideLoggerService() {
            return (api.LoggerService) loggerServiceProvider.get();
        }

        @Override
        public support.Repository provideSupportRepository() {
            return (support.Repository) supportRepositoryProvider.get();
        }

        @Override
        public support.AnalyticsSupport provideAnalyticsSupport() {
            return (support.AnalyticsSupport) analyticsSupportProvider.get();
        }

        @Override
        public support.ResourceSupport provideResourceSupport() {
            return (support.ResourceSupport) resourceSupportProvider.get();
        }

        @Override
        public DispatcherProvider provideDispatcherProvider() {
            // objectProvider makes this same parent call, so both paths see the parent's current
            // result rather than a copy held here.
            return Preconditions.checkNotNullFromComponent(appModule.provideDispatcherProvider());
        }

        @Override
        public GalleryImageRetriever provideLocaleHelper() {
            // Same cached instance as provideGalleryImageRetriever returns.
            return (GalleryImageRetriever) galleryRetrieverProvider.get();
        }

        @Override
        public MessageBannerManager provideMessageBannerManager() {
            // Returns a new handler on each call, unlike most methods here, which return cached or
            // parent-owned objects.
            return createHttpClientFactory();
        }

        @Override
        public AuthCredentialsSupport provideAuthCredentialsSupport() {
            // Cached CredentialsSupportFactory product built on the shared auth session manager
            // provider.
            return (AuthCredentialsSupport) authCredentialsSupportProvider.get();
        }

        @Override
        public AnalyticsManager provideAnalyticsManager() {
            // sessionHelperProvider makes the same parent call.
            return Preconditions.checkNotNullFromComponent(appModule.provideAnalyticsManager());
        }

        @Override
        public LoginSupport provideLoginSupport() {
            // Cached RewardsFactory product cast to LoginSupport.
            return (LoginSupport) rewardsSupportProvider.get();
        }

        @Override
        public ResourceManager provideHttpClient() {
            // Same cached object that the biometrics and rewards factories received.
            return (ResourceManager) resourceManagerProvider.get();
        }

        @Override
        public ApiProvider provideApiClient() {
            // Cached ActivityLifecycleFactory product; it is also a providerSet member, so the
            // delegate and this method see the same object.
            return (ApiProvider) apiProvider.get();
        }

        @Override
        public ActivityLauncher provideActivityLauncher() {
            // Cached DatabaseFactory product cast to ActivityLauncher.
            return (ActivityLauncher) dbProvider.get();
        }

        @Override
        public Resolver provideResolver() {
            // Cached Resolver; the deeplink and navigator bindings were given this same provider.
            return (Resolver) resolverProvider.get();
        }

        @Override
        public RootCheckSupport provideRootCheckSupport() {
            // Cached CardSourceFactory product built on the parent's RootCheckPreference.
            return (RootCheckSupport) cardSourceSupportProvider.get();
        }

        @Override
        public NewsDao provideNewsDao() {
            return Preconditions.checkNotNullFromComponent(appModule.provideNewsDao());
        }

        @Override
        public AuthStatusSupport provideAuthStatusSupport() {
            // Cached CryptoSupportFactory product built on the parent-backed SessionStore.
            return (AuthStatusSupport) cryptoSupportProvider.get();
        }

        @Override
        public NorviTecRestClient provideNorviTecRestClient() {
            // Each of the following rest client methods calls the parent on every invocation and
            // null-checks the result; nothing is held here.
            return Preconditions.checkNotNullFromComponent(appModule.provideNorviTecRestClient());
        }

        @Override
        public NewsRestClient provideNewsRestClient() {
            return Preconditions.checkNotNullFromComponent(appModule.provideNewsRestClient());
        }

        @Override
        public network.PromotionRestClient providePromotionRestClient() {
            return Preconditions.checkNotNullFromComponent(appModule.providePromotionRestClient());
        }

        @Override
        public api.FeedbackRestClient provideFeedbackRestClient() {
            return Preconditions.checkNotNullFromComponent(appModule.provideFeedbackRestClient());
        }

        @Override
        public network.VoucherRestClient provideVoucherRestClient() {
            return Preconditions.checkNotNullFromComponent(appModule.provideVoucherRestClient());
        }

        @Override
        public network.StoreReviewRestClient provideStoreReviewRestClient() {
            return Preconditions.checkNotNullFromComponent(appModule.provideStoreReviewRestClient());
        }

        @Override
        public rest.LoyalCardRestClient provideLoyalCardRestClient() {
            return Preconditions.checkNotNullFromComponent(appModule.provideLoyalCardRestClient());
        }

        @Override
        public network.BralaRoRestClient provideBralaRoRestClient() {
            return Preconditions.checkNotNullFromComponent(appModule.provideBralaRoRestClient());
        }

        @Override
        public api.StoresRestClient provideStoresRestClient() {
            return Preconditions.checkNotNullFromComponent(appModule.provideStoresRestClient());
        }

        @Override
        public PermissionRequester providePermissionRequester() {
            // Same cached instance as provideMetrics returns.
            return (PermissionRequester) permissionRequesterProvider.get();
        }

        @Override
        public CameraImageRetriever provideCameraImageRetriever() {
            return (CameraImageRetriever) cameraRetrieverProvider.get();
        }

        @Override
        public GalleryImageRetriever provideGalleryImageRetriever() {
            return (GalleryImageRetriever) galleryRetrieverProvider.get();
        }

        @Override
        public ImageProcessor provideImageProcessor() {
            return (ImageProcessor) imageProcessorProvider.get();
        }

        @Override
        public api.DeviceRestClient provideDeviceRestClient() {
            return Preconditions.checkNotNullFromComponent(appModule.provideDeviceRestClient());
        }

        @Override
        public support.AppSettingsSupport provideAppSettingsSupport() {
            // Plain-backed and cached per component, like the other Plain bindings.
            return (support.AppSettingsSupport) appSettingsSupportProvider.get();
        }

        @Override
        public support.PreferencesSupport providePreferencesSupport() {
            return (support.PreferencesSupport) preferencesSupportProvider.get();
        }

        @Override
        public support.CrashReportSupport provideCrashReportSupport() {
            return (support.CrashReportSupport) crashReportSupportProvider.get();
        }

        @Override
        public api.DeviceReporterRestClient provideDeviceReporterRestClient() {
            return Preconditions.checkNotNullFromComponent(appModule.provideDeviceReporterRestClient());
        }

        @Override
        public app.request.RequestHandler provideRequestHandler() {
            return (app.request.RequestHandler) requestHandlerProvider.get();
        }

        @Override
        public app.review.ReviewHost provideReviewManager() {
            return (app.review.ReviewHost) reviewManagerProvider.get();
        }

        @Override
        public support.AppInfoSupport provideAppInfoSupport() {
            return (support.AppInfoSupport) appInfoSupportProvider.get();
        }

        @Override
        public localization.LocaleManager provideLocaleManager() {
            // historyStoreProvider is not cached, so every call reaches the parent's
            // provideBadgeCounter. The same provider feeds LanguageFactory, QuintupleFactory and
            // DependencyFactory.
            return (localization.LocaleManager) historyStoreProvider.get();
        }

        @Override
        public RemoteConfigRestClient provideRemoteConfigRestClient() {
            return Preconditions.checkNotNullFromComponent(appModule.provideRemoteConfigRestClient());
        }

        @Override
        public AppUpdateSupport provideAppUpdateSupport() {
            // Cached UpdateSupportFactory product holding the same update object that providerSet
            // contains.
            return (AppUpdateSupport) updateSupportProvider.get();
        }

        @Override
        public CardReorderSupport provideCardReorderSupport() {
            // Cached CardReorderFactory product built on the parent-backed ListStorage.
            return (CardReorderSupport) cardReorderSupportProvider.get();
        }

        /**
         * Returns the same producer that every handler from provideMessageBannerManager wraps.
         */
        @Override
        public BannerInputProducer provideBannerInputProducer() {
            return (BannerInputProducer) bannerInputProvider.get();
        }

        @Override
        public LanguageSourceSupport provideLanguageSourceSupport() {
            // Same cached object as provideSettingsRepo returns, cast to a second interface.
            return (LanguageSourceSupport) languageSourceProvider.get();
        }

        @Override
        public ActivitySupportDelegate getActivitySupportDelegate() {
            // The first call assembles providerSet and builds the delegate; later calls return
            // that same delegate.
            return (ActivitySupportDelegate) activitySupportDelegateProvider.get();
        }

        @Override
        public PhoneNumberSourceSupport providePhoneNumberSourceSupport() {
            return (PhoneNumberSourceSupport) phoneNumberSupportProvider.get();
        }

        @Override
        public TextFormatter provideTextFormatter() {
            // Same cached instance that providerSet holds.
            return (TextFormatter) bridgeProvider.get();
        }

        @Override
        public SyncRepository provideSyncRepository() {
            return Preconditions.checkNotNullFromComponent(appModule.provideSyncRepository());
        }

        @Override
        public Clock2 provideImageCache() {
            // Cached ClockFactory product returned as Clock2; providerSet holds the same object.
            return (Clock2) clockProvider.get();
        }

        @Override
        public SendOtpSourceSupport provideSendOtpSourceSupport() {
            // Cached SendOtpSourceFactory product built on the parent's OtpTimestampSource.
            return (SendOtpSourceSupport) sendOtpSupportProvider.get();
        }

        @Override
        public BrariRaEntityDao provideBrariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(appModule.provideBrariRaEntityDao());
        }

        @Override
        public PermissionRequester provideMetrics() {
            // Same cached instance as providePermissionRequester returns.
            return (PermissionRequester) permissionRequesterProvider.get();
        }

        @Override
        public Lifecycle provideBadgeCounter() {
            // Cached LifecycleSupportFactory product built on the parent's PaperReceiptSettings.
            return (Lifecycle) lifecycleSupportProvider.get();
        }

        @Override
        public LogoutSupport provideLogoutSupport() {
            // Cached LogoutFactory product built on the shared auth session manager provider.
            return (LogoutSupport) logoutSupportProvider.get();
        }

        @Override
        public AuthRestClient provideAuthRestClient() {
            return Preconditions.checkNotNullFromComponent(appModule.provideAuthRestClient());
        }

        @Override
        public BalanceVisibilitySupport provideBalanceVisibilitySupport() {
            // Cached BalanceVisibilityFactory product stored in sessionProvider.
            return (BalanceVisibilitySupport) sessionProvider.get();
        }

        @Override
        public AnalyticsPendingEventsManager provideAnalyticsPendingEventsManager() {
            return Preconditions.checkNotNullFromComponent(appModule.provideAnalyticsPendingEventsManager());
        }

        @Override
        public SelriRenRestClient provideSelriRenRestClient() {
            return Preconditions.checkNotNullFromComponent(appModule.provideSelriRenRestClient());
        }

        @Override
        public BankCardRestClient provideBankCardRestClient() {
            return Preconditions.checkNotNullFromComponent(appModule.provideBankCardRestClient());
        }

        @Override
        public HandlerRestClient provideHandler() {
            return Preconditions.checkNotNullFromComponent(appModule.provideHandler());
        }

        /**
         * Only the parent reference is stored before wiring; the provide methods read that field,
         * while initProviders uses the parameter.
         */
        private ComponentImpl(AppComponent appModuleParam) {
            this.appModule = appModuleParam;
            initProviders(appModuleParam);
        }

        /**
         * Like the other nested providers, it holds only the parent reference and does no caching.
         * Repeated get() calls return whatever the parent returns each time, and a null result
         * throws NullPointerException.
         */
        private static final class SessionProvider implements Provider<AnalyticsManager> {
            private final AppComponent appComponent;

            SessionProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideAnalyticsManager());
            }
        }

        /**
         * Typed as DispatcherProvider and forwarding to provideDispatcherProvider; three factories
         * above share it.
         */
        private static final class ObjectProvider implements Provider<DispatcherProvider> {
            private final AppComponent appComponent;

            ObjectProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public DispatcherProvider get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideDispatcherProvider());
            }
        }

        /**
         * Yields the parent's NotificationMetricDao; its only consumer is
         * ActivityLifecycleFactory.
         */
        private static final class ProviderProvider implements Provider<NotificationMetricDao> {
            private final AppComponent appComponent;

            ProviderProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public NotificationMetricDao get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideNotificationMetricDao());
            }
        }

        /**
         * Returns the parent's provideActivityPlugin result typed as PluginRestClient.
         */
        private static final class PluginRestClientProvider implements Provider<PluginRestClient> {
            private final AppComponent appComponent;

            PluginRestClientProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PluginRestClient get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideActivityPlugin());
            }
        }

        private static final class AppReviewPreferenceProvider implements Provider<AppReviewPreference> {
            private final AppComponent appComponent;

            AppReviewPreferenceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppReviewPreference get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideAppReviewPreference());
            }
        }

        /**
         * Returns the parent's provideAccountManager result typed as SessionStore.
         */
        private static final class SessionStoreProvider implements Provider<SessionStore> {
            private final AppComponent appComponent;

            SessionStoreProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public SessionStore get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideAccountManager());
            }
        }

        /**
         * Feeds six supports. Each get() reaches the parent's provideAuthSessionManager afresh.
         */
        private static final class KeyProvider implements Provider<AuthSessionManager> {
            private final AppComponent appComponent;

            KeyProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AuthSessionManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideAuthSessionManager());
            }
        }

        /**
         * Returns the parent's provideSettingsRepo result typed as Visibility.
         */
        private static final class VisibilityProvider implements Provider<Visibility> {
            private final AppComponent appComponent;

            VisibilityProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Visibility get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideSettingsRepo());
            }
        }

        private static final class PinCodePreferenceProvider implements Provider<PinCodePreference> {
            private final AppComponent appComponent;

            PinCodePreferenceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PinCodePreference get() {
                return Preconditions.checkNotNullFromComponent(appComponent.providePinCodePreference());
            }
        }

        private static final class ListStorageProvider implements Provider<ListStorage> {
            private final AppComponent appComponent;

            ListStorageProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ListStorage get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideListStorage());
            }
        }

        private static final class ListRepositoryProvider implements Provider<ListRepository> {
            private final AppComponent appComponent;

            ListRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ListRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideListRepository());
            }
        }

        private static final class CatalogPreferenceProvider implements Provider<CatalogPreference> {
            private final AppComponent appComponent;

            CatalogPreferenceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CatalogPreference get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideCatalogPreference());
            }
        }

        /**
         * Returns the parent's provideConfig result; stored in provideConfigProvider and passed
         * only to QuintupleFactory.
         */
        private static final class EventBusProvider implements Provider<EventBus> {
            private final AppComponent appComponent;

            EventBusProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public EventBus get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideConfig());
            }
        }

        /**
         * Returns the parent's provideBadgeCounter result typed as LocaleManager;
         * provideLocaleManager and three factories read through it.
         */
        private static final class HistoryStoreProvider implements Provider<LocaleManager> {
            private final AppComponent appComponent;

            HistoryStoreProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public LocaleManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideBadgeCounter());
            }
        }

        private static final class NewsPreferenceProvider implements Provider<NewsPreference> {
            private final AppComponent appComponent;

            NewsPreferenceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public NewsPreference get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideNewsPreference());
            }
        }

        private static final class PaperReceiptSettingsProvider implements Provider<PaperReceiptSettings> {
            private final AppComponent appComponent;

            PaperReceiptSettingsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PaperReceiptSettings get() {
                return Preconditions.checkNotNullFromComponent(appComponent.providePaperReceiptSettings());
            }
        }

        private static final class RootCheckPreferenceProvider implements Provider<RootCheckPreference> {
            private final AppComponent appComponent;

            RootCheckPreferenceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RootCheckPreference get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideRootCheckPreference());
            }
        }

        /**
         * Returns the parent's provideCacheManager result typed as Toggle.
         */
        private static final class ToggleProvider implements Provider<Toggle> {
            private final AppComponent appComponent;

            ToggleProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Toggle get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideCacheManager());
            }
        }

        private static final class OtpTimestampSourceProvider implements Provider<OtpTimestampSource> {
            private final AppComponent appComponent;

            OtpTimestampSourceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public OtpTimestampSource get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideOtpTimestampSource());
            }
        }

        private static final class ShowcasePreferenceProvider implements Provider<ShowcasePreference> {
            private final AppComponent appComponent;

            ShowcasePreferenceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ShowcasePreference get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideShowcasePreference());
            }
        }

        private static final class StoreReviewPreferenceProvider implements Provider<StoreReviewPreference> {
            private final AppComponent appComponent;

            StoreReviewPreferenceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public StoreReviewPreference get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideStoreReviewPreference());
            }
        }

        private static final class AuthPreferenceProvider implements Provider<AuthPreference> {
            private final AppComponent appComponent;

            AuthPreferenceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AuthPreference get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideAuthPreference());
            }
        }

        private static final class BralaRoPreferenceProvider implements Provider<BralaRoPreference> {
            private final AppComponent appComponent;

            BralaRoPreferenceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public BralaRoPreference get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideBralaRoPreference());
            }
        }

        /**
         * Returns the parent's provideDeviceId result typed as Logger; both update bindings take
         * it.
         */
        private static final class LoggerProvider implements Provider<Logger> {
            private final AppComponent appComponent;

            LoggerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Logger get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideDeviceId());
            }
        }

        private static final class ActivityToggleProvider implements Provider<ActivityToggle> {
            private final AppComponent appComponent;

            ActivityToggleProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ActivityToggle get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideActivityToggle());
            }
        }

        private static final class PlateBannerPreferenceProvider implements Provider<PlateBannerPreference> {
            private final AppComponent appComponent;

            PlateBannerPreferenceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PlateBannerPreference get() {
                return Preconditions.checkNotNullFromComponent(appComponent.providePlateBannerPreference());
            }
        }

        private static final class IntentRouterProvider implements Provider<IntentRouter> {
            private final AppComponent appComponent;

            IntentRouterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IntentRouter get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideIntentRouter());
            }
        }

        /**
         * Returns the parent's provideBroadcastMgr result typed as Listener; only
         * DependencyFactory uses it.
         */
        private static final class ListenerProvider implements Provider<Listener> {
            private final AppComponent appComponent;

            ListenerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Listener get() {
                return Preconditions.checkNotNullFromComponent(appComponent.provideBroadcastMgr());
            }
        }

        private static final class PushPreferencesProvider implements Provider<PushPreferences> {
            private final AppComponent appComponent;

            PushPreferencesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PushPreferences get() {
                return Preconditions.checkNotNullFromComponent(appComponent.providePushPreferences());
            }
        }

        /**
         * Returns the parent's providePluginAction result; it is the last input to
         * ServiceLifecycleFactory.
         */
        private static final class PluginActionProvider implements Provider<PluginAction> {
            private final AppComponent appComponent;

            PluginActionProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PluginAction get() {
                return Preconditions.checkNotNullFromComponent(appComponent.providePluginAction());
            }
        }
    }
}

/*
 * Builds and caches the root rib's objects for one activity host. The factory checks its two
 * inputs and creates a ComponentImpl, whose initialize wires lazy single-instance providers; in
 * these, the main router and the overlay share one pin code builder. Nearly every other member
 * passes an AppDeps binding through after a null check, several under a second getter name. The
 * update check, the sign-in PIN check and the settings' PIN source are adapters built over the
 * activity graph's objects.
 */
package app.root;

import support.PlateBannerSupport;
import support.StoreReviewSupport;
import network.NewsRestClient;
import api.RemoteConfigRestClient;
import navigation.Resolver;
import app.screens.ApiProvider;
import api.NorviTecRestClient;
import app.card4.SyncRepository;
import api.BankCardRestClient;
import support.BalanceVisibilitySupport;
import support.NewsSupport;
import app.network.EventBus;
import app.card4.ListRepository;
import support.CardPreference;
import support.ShowcaseSupport;
import support.CardTokenSourceSupport;
import support.LanguageSourceSupport;
import app.card4.BrariRaEntityDao;
import analytics3.AnalyticsPendingEventsManager;
import api.SelriRenRestClient;
import analytics3.AnalyticsManager;
import api.AuthRestClient;
import app.base.PluginComponent;
import app.card4.NewsDao;
import app.migration.CatalogRepository;
import catalog.CatalogRequestSupport;
import java.util.Locale;
import language.LanguageSelectionStorageSupport;
import support.LocaleSupport;
import app.update.UpdateAppSupport;
import biometrics.BiometricsSupport;
import pinsource.PinCodeSourceSupport;
import prefs.Preferences;
import ye.AuthManager;
import smsretriever.Clock2;
import support.AppUpdateSupport;
import support.AuthCredentialsSupport;
import support.CardReorderSupport;
import support.EmptyValue;
import support.Lifecycle;
import support.Navigator;
import support.PhoneNumberSourceSupport;
import support.SendOtpSourceSupport;
import support.TaxCashbackSupport;
import app.deviceinfo.DeviceRootInfoBuilder;
import app.launch.ActivityLauncher;
import app.navigation.AppRouter;
import app.navigation.AppRouterOverlay;
import app.navigation.RouterComponent;
import app.navigation.RouterNode;
import app.pincode.PinCodeBuilder;
import app.root3.FlowBuilder;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import rib.RibHost;
import support.LoginSupport;
import support.LogoutSupport;
import support.RootCheckSupport;

/**
 * The root rib's graph of {@link AppComponent}, written in the form Dagger generates: one
 * ComponentImpl per factory call, over the activity's {@link RibHost} and the activity graph's
 * {@link AppDeps}. The root node holds both stacks: the main stack (the app's flow first, the pin
 * code when the app locks) and the overlay (the device root warning or the pin code). The graph
 * itself is the deps of the children it builds (RootInfoDeps, PinCodeVerificationDeps, DiDeps),
 * handing on what the activity graph gives (the auth flow's members of DiDeps under their
 * activity-graph names; the update check and the sign-in pin code over the activity graph's update
 * policy and session).
 */
public final class DaggerAppComponent {
    /**
     * The private constructor means instances come only through factory(). This outer class holds
     * no state.
     */
    private DaggerAppComponent() {
    }

    /**
     * Each call returns a new Factory with no fields of its own; every graph comes from its
     * create.
     */
    public static AppComponent.ComponentFactory factory() {
        return new Factory();
    }

    private static final class Factory implements AppComponent.ComponentFactory {
        @Override
        public AppComponent create(RibHost buildContext, AppDeps appDeps) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(appDeps);
            return new ComponentImpl(buildContext, appDeps);
        }
    }

    /**
     * Passed as componentImpl to each builder it creates, so those children read their deps back
     * through the members below.
     */
    private static final class ComponentImpl implements AppComponent {
        private final RibHost buildContext;

        private final AppDeps appDeps;

        /**
         * The anonymous Providers capture this field, because inside them this would mean the
         * Provider itself. Field initializers run before the constructor body, so the field is set
         * before initialize() creates the providers.
         */
        private final ComponentImpl componentImpl = this;

        /**
         * Scoped through DoubleCheck, so the main router and the overlay get the same
         * PinCodeBuilder instance.
         */
        private Provider<PinCodeBuilder> pinCodeBuilderProvider;

        private Provider<AppRouter> appRouterProvider;

        private Provider<AppRouterOverlay> appRouterOverlayProvider;

        private Provider<RouterNode> routerNodeProvider;

        private Provider<Preferences> preferencesProvider;

        private Provider<Navigator> navigatorProvider;

        private Provider<EmptyValue> emptyValueProvider;

        /**
         * Both fields are assigned before initialize(), and the providers read them only when
         * first asked, so they always see these values.
         */
        private ComponentImpl(RibHost buildContextParam, AppDeps appDepsParam) {
            this.buildContext = buildContextParam;
            this.appDeps = appDepsParam;
            initialize();
        }

        /**
         * This method only wraps factories; nothing is built until getRootRouter or a getter asks.
         * DoubleCheck.provider keeps the first result behind double-checked locking, so each
         * object here is built at most once for this ComponentImpl.
         */
        private void initialize() {
            this.pinCodeBuilderProvider = DoubleCheck.provider(new Provider<PinCodeBuilder>() {
                @Override
                public PinCodeBuilder get() {
                    // The builder gets the graph itself as its deps.
                    return new PinCodeBuilder(componentImpl);
                }
            });
            this.appRouterProvider = DoubleCheck.provider(new Provider<AppRouter>() {
                @Override
                public AppRouter get() {
                    // Asking for the AppRouter first builds or reuses the shared pin code builder.
                    // The FlowBuilder is made inline and not cached on its own, but since the
                    // AppRouter is cached, the FlowBuilder is made only once.
                    return new AppRouter(buildContext, new FlowBuilder(componentImpl), pinCodeBuilderProvider.get());
                }
            });
            this.appRouterOverlayProvider = DoubleCheck.provider(new Provider<AppRouterOverlay>() {
                @Override
                public AppRouterOverlay get() {
                    // The overlay's DeviceRootInfoBuilder also takes the graph. The pin code
                    // builder here is the same instance the main router holds.
                    return new AppRouterOverlay(buildContext, new DeviceRootInfoBuilder(componentImpl),
                            pinCodeBuilderProvider.get());
                }
            });
            this.routerNodeProvider = DoubleCheck.provider(new Provider<RouterNode>() {
                @Override
                public RouterNode get() {
                    // Building the root node pulls in both routers and, through them, the pin code
                    // builder, so the first getRootRouter call builds the whole router tree.
                    return new RouterNode(buildContext, appRouterProvider.get(), appRouterOverlayProvider.get());
                }
            });
            // The auth flow's preferences, navigator and empty value have no binding in the activity
            // graph: one instance each, for this graph. The language selection on the phone input
            // saves its locale through the preferences (the app's locale) and clears the loaded
            // catalog through the navigator, so they are those supports over the activity graph's.
            this.preferencesProvider = DoubleCheck.provider(new Provider<Preferences>() {
                @Override
                public Preferences get() {
                    // provideSettingsRepo runs only when the preferences are first asked for, so a
                    // null LocaleSupport throws then. The LocaleSupport fetched at that point is
                    // kept afterwards.
                    return new LocalePreferences(provideSettingsRepo());
                }
            });
            this.navigatorProvider = DoubleCheck.provider(new Provider<Navigator>() {
                @Override
                public Navigator get() {
                    // Like the preferences, the CatalogRepository is fetched and null-checked on
                    // first use and then kept inside the cached navigator.
                    return new CatalogNavigator(provideCatalogRepository());
                }
            });
            this.emptyValueProvider = DoubleCheck.provider(new Provider<EmptyValue>() {
                @Override
                public EmptyValue get() {
                    // This EmptyValue overrides nothing. Because it is cached, every getEmptyValue
                    // call on this graph returns this one object.
                    return new EmptyValue() {
                    };
                }
            });
        }

        @Override
        public RouterComponent getRootRouter() {
            // Returns the cached RouterNode, so repeated calls get the same node and the same pair
            // of routers.
            return routerNodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getFeatures() {
            // No plugin features at this level. The set from Collections.emptySet is immutable, so
            // adding to it throws UnsupportedOperationException.
            return Collections.<PluginComponent>emptySet();
        }

        @Override
        public StoreFactory provideBroadcastMgr() {
            // Each binding taken from AppDeps goes through checkNotNullFromComponent: a null
            // throws NullPointerException at the call, with Dagger's component-method message.
            // Nothing is cached here, so AppDeps is asked on every call.
            return Preconditions.checkNotNullFromComponent(appDeps.provideBroadcastMgr());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Delegates to provideBroadcastMgr, so both names share one null check and return
            // whatever AppDeps gives at the time.
            return provideBroadcastMgr();
        }

        @Override
        public DispatcherProvider provideDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideDispatcherProvider());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            // Children reach the DispatcherProvider under this name; it is the same call as
            // provideDispatcherProvider.
            return provideDispatcherProvider();
        }

        @Override
        public ResourceManager provideHttpClient() {
            // A ResourceManager taken from provideHttpClient on AppDeps; getResourceManager below
            // returns this.
            return Preconditions.checkNotNullFromComponent(appDeps.provideHttpClient());
        }

        @Override
        public ActivityLauncher provideActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideActivityLauncher());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            // Delegates to the provide method, so a null launcher throws there.
            return provideActivityLauncher();
        }

        @Override
        public AnalyticsManager provideAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideAnalyticsManager());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            // Same AnalyticsManager as provideAnalyticsManager returns; any caching is the
            // activity graph's.
            return provideAnalyticsManager();
        }

        @Override
        public RootCheckSupport provideRootCheckSupport() {
            // No get-named twin exists for RootCheckSupport in this graph; only this provide
            // method hands it on.
            return Preconditions.checkNotNullFromComponent(appDeps.provideRootCheckSupport());
        }

        @Override
        public AuthRestClient provideAuthRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideAuthRestClient());
        }

        @Override
        public AuthRestClient getAuthRestClient() {
            // Delegates to provideAuthRestClient, so both names report a null the same way.
            return provideAuthRestClient();
        }

        @Override
        public LogoutSupport provideLogoutSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideLogoutSupport());
        }

        @Override
        public LogoutSupport getLogoutSupport() {
            // The LogoutSupport is handed on through the provide method.
            return provideLogoutSupport();
        }

        @Override
        public MessageBannerManager provideMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideMessageBannerManager());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            // Both names reach the same AppDeps call through provideMessageBannerManager.
            return provideMessageBannerManager();
        }

        @Override
        public LoginSupport provideLoginSupport() {
            // LoginSupport has no get-named twin here.
            return Preconditions.checkNotNullFromComponent(appDeps.provideLoginSupport());
        }

        @Override
        public BiometricsSupport provideBiometricsSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideBiometricsSupport());
        }

        @Override
        public BiometricsSupport getBiometricsSupport() {
            // Delegates, so BiometricsSupport's null check lives in provideBiometricsSupport.
            return provideBiometricsSupport();
        }

        @Override
        public AuthCredentialsSupport provideAuthCredentialsSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideAuthCredentialsSupport());
        }

        @Override
        public AuthCredentialsSupport getAuthCredentialsSupport() {
            // Delegates to provideAuthCredentialsSupport.
            return provideAuthCredentialsSupport();
        }

        @Override
        public NewsDao provideNewsDao() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideNewsDao());
        }

        @Override
        public NewsDao getNewsDao() {
            // Same NewsDao as provideNewsDao gives.
            return provideNewsDao();
        }

        @Override
        public CardReorderSupport provideCardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideCardReorderSupport());
        }

        @Override
        public CardReorderSupport getCardReorderSupport() {
            // Delegates to provideCardReorderSupport.
            return provideCardReorderSupport();
        }

        @Override
        public PhoneNumberSourceSupport providePhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.providePhoneNumberSourceSupport());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            // Delegates to providePhoneNumberSourceSupport.
            return providePhoneNumberSourceSupport();
        }

        @Override
        public Clock2 provideImageCache() {
            // Returns a Clock2 from provideImageCache on AppDeps; getClock2 hands on this same
            // call.
            return Preconditions.checkNotNullFromComponent(appDeps.provideImageCache());
        }

        @Override
        public Clock2 getClock2() {
            // The Clock2 reaches children under this name.
            return provideImageCache();
        }

        @Override
        public SendOtpSourceSupport provideSendOtpSourceSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideSendOtpSourceSupport());
        }

        @Override
        public SendOtpSourceSupport getSendOtpSourceSupport() {
            // Delegates to provideSendOtpSourceSupport.
            return provideSendOtpSourceSupport();
        }

        @Override
        public Lifecycle provideBadgeCounter() {
            // Returns a Lifecycle from provideBadgeCounter; getLifecycle hands on this same call.
            return Preconditions.checkNotNullFromComponent(appDeps.provideBadgeCounter());
        }

        @Override
        public Lifecycle getLifecycle() {
            // Children reach the Lifecycle under this name.
            return provideBadgeCounter();
        }

        @Override
        public TaxCashbackSupport provideTaxCashbackSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideTaxCashbackSupport());
        }

        @Override
        public TaxCashbackSupport getBralaRoSupport() {
            // The TaxCashbackSupport reaches children under this name.
            return provideTaxCashbackSupport();
        }

        @Override
        public AppUpdateSupport provideAppUpdateSupport() {
            // Read again from AppDeps on each call. getUpdateAppSupport wraps whichever instance
            // this returns at the moment it is called.
            return Preconditions.checkNotNullFromComponent(appDeps.provideAppUpdateSupport());
        }

        /** The flow store's update check: an update is there when the update policy has one, and checking applies it. */
        @Override
        public UpdateAppSupport getUpdateAppSupport() {
            // The support is fetched once per call and captured, so a given adapter always talks
            // to the same instance. Each call returns a new adapter rather than a cached one.
            final AppUpdateSupport appUpdateSupport = provideAppUpdateSupport();
            return new UpdateAppSupport() {
                @Override
                public boolean isAvailable() {
                    // Answers with hasUpdate as it is, with no caching of the result in the
                    // adapter.
                    return appUpdateSupport.hasUpdate();
                }

                @Override
                public void check() {
                    // check() calls applyUpdate even when isAvailable would be false; that case is
                    // left to the update policy.
                    appUpdateSupport.applyUpdate();
                }
            };
        }

        @Override
        public ResourceManager getResourceManager() {
            // The ResourceManager comes from provideHttpClient.
            return provideHttpClient();
        }

        @Override
        public Preferences getPreferences() {
            // Returns the cached LocalePreferences, which is also a
            // LanguageSelectionStorageSupport.
            return preferencesProvider.get();
        }

        @Override
        public Navigator getNavigator() {
            // Returns the cached CatalogNavigator, which is also a CatalogRequestSupport.
            return navigatorProvider.get();
        }

        @Override
        public EmptyValue getEmptyValue() {
            // Returns the one empty EmptyValue of this graph.
            return emptyValueProvider.get();
        }

        @Override
        public AuthManager provideAuthManager() {
            // Returns the session object. getPinCodeSourceSupport checks PINs through its
            // checkPin, and getPinCodeSource casts it to PinCodeSource.
            return Preconditions.checkNotNullFromComponent(appDeps.provideAuthManager());
        }

        @Override
        public CatalogRepository provideCatalogRepository() {
            // Also returned by getCatalogRepository, and it is the repository that
            // CatalogNavigator clears.
            return Preconditions.checkNotNullFromComponent(appDeps.provideCatalogRepository());
        }

        @Override
        public LocaleSupport provideSettingsRepo() {
            // The LocaleSupport that LocalePreferences writes to; it has no get-named twin.
            return Preconditions.checkNotNullFromComponent(appDeps.provideSettingsRepo());
        }

        /**
         * One object serves as both Preferences and LanguageSelectionStorageSupport. It stores
         * nothing itself, and each save goes straight to LocaleSupport.setLocale.
         */
        private static final class LocalePreferences implements Preferences, LanguageSelectionStorageSupport {
            private final LocaleSupport localeSupport;

            LocalePreferences(LocaleSupport localeSupport) {
                this.localeSupport = localeSupport;
            }

            @Override
            public void save(Locale locale) {
                localeSupport.setLocale(locale);
            }
        }

        /**
         * One object serves as both Navigator and CatalogRequestSupport, holding only the
         * repository it clears.
         */
        private static final class CatalogNavigator implements Navigator, CatalogRequestSupport {
            private final CatalogRepository catalogRepository;

            CatalogNavigator(CatalogRepository catalogRepository) {
                this.catalogRepository = catalogRepository;
            }

            @Override
            public void clear() {
                // Clears the whole CatalogRepository; the navigator has no state of its own to
                // reset.
                catalogRepository.clear();
            }
        }

        /** The pin code chosen at sign-in is kept by the session: true when the session took it. */
        @Override
        public PinCodeSourceSupport getPinCodeSourceSupport() {
            // Fetched and captured when this method is called; the returned adapter is new on each
            // call.
            final AuthManager authManager = provideAuthManager();
            return new PinCodeSourceSupport() {
                @Override
                public boolean isValid(String pinCode) {
                    // The PIN is passed as given, so the result is exactly checkPin's answer for
                    // that string.
                    return authManager.checkPin(pinCode);
                }
            };
        }

        @Override
        public Resolver provideResolver() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideResolver());
        }

        @Override
        public Resolver getResolver() {
            // From here on, most get-named methods ask AppDeps directly instead of calling their
            // provide twin. The null check is the same, and nothing is cached in between.
            return Preconditions.checkNotNullFromComponent(appDeps.provideResolver());
        }

        @Override
        public ApiProvider provideApiClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideApiClient());
        }

        @Override
        public ApiProvider getApiProvider() {
            // Asks provideApiClient on AppDeps, like its provide twin.
            return Preconditions.checkNotNullFromComponent(appDeps.provideApiClient());
        }

        @Override
        public NorviTecRestClient provideNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideNorviTecRestClient());
        }

        @Override
        public NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideNorviTecRestClient());
        }

        @Override
        public SyncRepository provideSyncRepository() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideSyncRepository());
        }

        @Override
        public SyncRepository getSyncRepository() {
            // The same AppDeps call as provideSyncRepository.
            return Preconditions.checkNotNullFromComponent(appDeps.provideSyncRepository());
        }

        @Override
        public BankCardRestClient provideBankCardRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideBankCardRestClient());
        }

        @Override
        public BankCardRestClient getBankCardRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideBankCardRestClient());
        }

        @Override
        public BalanceVisibilitySupport provideBalanceVisibilitySupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideBalanceVisibilitySupport());
        }

        @Override
        public BalanceVisibilitySupport getBalanceVisibilitySupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideBalanceVisibilitySupport());
        }

        @Override
        public NewsSupport provideNewsSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideNewsSupport());
        }

        @Override
        public NewsSupport getNewsSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideNewsSupport());
        }

        @Override
        public EventBus provideConfig() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideConfig());
        }

        @Override
        public EventBus getEventBus() {
            // Returns the EventBus from provideConfig on AppDeps.
            return Preconditions.checkNotNullFromComponent(appDeps.provideConfig());
        }

        @Override
        public ListRepository provideListRepository() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideListRepository());
        }

        @Override
        public ListRepository getListRepository() {
            // Asks provideListRepository on AppDeps, like its twin.
            return Preconditions.checkNotNullFromComponent(appDeps.provideListRepository());
        }

        @Override
        public CardPreference provideCardPreference() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideCardPreference());
        }

        @Override
        public CardPreference getCardPreference() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideCardPreference());
        }

        @Override
        public ShowcaseSupport provideShowcaseSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideShowcaseSupport());
        }

        @Override
        public ShowcaseSupport getShowcaseSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideShowcaseSupport());
        }

        @Override
        public CardTokenSourceSupport provideCardTokenSourceSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideCardTokenSourceSupport());
        }

        @Override
        public CardTokenSourceSupport getCardTokenSourceSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideCardTokenSourceSupport());
        }

        @Override
        public LanguageSourceSupport provideLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideLanguageSourceSupport());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            // Asks provideLanguageSourceSupport on AppDeps, like its twin.
            return Preconditions.checkNotNullFromComponent(appDeps.provideLanguageSourceSupport());
        }

        @Override
        public BrariRaEntityDao provideBrariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideBrariRaEntityDao());
        }

        @Override
        public BrariRaEntityDao getBrariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideBrariRaEntityDao());
        }

        @Override
        public AnalyticsPendingEventsManager provideAnalyticsPendingEventsManager() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideAnalyticsPendingEventsManager());
        }

        @Override
        public AnalyticsPendingEventsManager getAnalyticsPendingEventsManager() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideAnalyticsPendingEventsManager());
        }

        @Override
        public SelriRenRestClient provideSelriRenRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideSelriRenRestClient());
        }

        @Override
        public SelriRenRestClient getSelriRenRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideSelriRenRestClient());
        }

        @Override
        public NewsRestClient provideNewsRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideNewsRestClient());
        }

        @Override
        public NewsRestClient getNewsRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideNewsRestClient());
        }

        @Override
        public network.PromotionRestClient providePromotionRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.providePromotionRestClient());
        }

        /**
         * The CatalogRepository under a get name: the same AppDeps binding that CatalogNavigator
         * clears.
         */
        @Override
        public app.migration.CatalogRepository getCatalogRepository() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideCatalogRepository());
        }

        @Override
        public network.PromotionRestClient getPromotionRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.providePromotionRestClient());
        }

        @Override
        public api.FeedbackRestClient provideFeedbackRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideFeedbackRestClient());
        }

        @Override
        public api.FeedbackRestClient getFeedbackRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideFeedbackRestClient());
        }

        @Override
        public network.VoucherRestClient provideVoucherRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideVoucherRestClient());
        }

        @Override
        public network.VoucherRestClient getVoucherRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideVoucherRestClient());
        }

        @Override
        public network.StoreReviewRestClient provideStoreReviewRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideStoreReviewRestClient());
        }

        @Override
        public network.StoreReviewRestClient getStoreReviewRestClient() {
            // The same AppDeps call as provideStoreReviewRestClient.
            return Preconditions.checkNotNullFromComponent(appDeps.provideStoreReviewRestClient());
        }

        @Override
        public rest.LoyalCardRestClient provideLoyalCardRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideLoyalCardRestClient());
        }

        @Override
        public rest.LoyalCardRestClient getLoyalCardRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideLoyalCardRestClient());
        }

        @Override
        public network.BralaRoRestClient provideBralaRoRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideBralaRoRestClient());
        }

        @Override
        public network.BralaRoRestClient getBralaRoRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideBralaRoRestClient());
        }

        @Override
        public api.StoresRestClient provideStoresRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideStoresRestClient());
        }

        @Override
        public api.StoresRestClient getStoresRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideStoresRestClient());
        }

        @Override
        public android.location.LocationManager provideLocationManager() {
            // Android's LocationManager, handed on from AppDeps without being cached.
            return Preconditions.checkNotNullFromComponent(appDeps.provideLocationManager());
        }

        @Override
        public android.location.LocationManager getLocationManager() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideLocationManager());
        }

        /** The settings' PIN change works on the session's PIN through the auth manager. */
        @Override
        public pincode.PinCodeSource getPinCodeSource() {
            // The activity graph's AuthManager must also implement pincode.PinCodeSource, or this
            // cast throws ClassCastException. The null check runs first, inside
            // provideAuthManager.
            return (pincode.PinCodeSource) provideAuthManager();
        }

        @Override
        public app.activity.ActivityPlugin provideActivityPlugin() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideActivityPlugin());
        }

        @Override
        public app.activity.ActivityPlugin getActivityPlugin() {
            // Asks provideActivityPlugin on AppDeps, like its twin.
            return Preconditions.checkNotNullFromComponent(appDeps.provideActivityPlugin());
        }

        @Override
        public app.permissions2.PermissionRequester providePermissionRequester() {
            return Preconditions.checkNotNullFromComponent(appDeps.providePermissionRequester());
        }

        @Override
        public app.permissions2.PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(appDeps.providePermissionRequester());
        }

        @Override
        public app.filepath.CameraImageRetriever provideCameraImageRetriever() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideCameraImageRetriever());
        }

        @Override
        public app.filepath.CameraImageRetriever getCameraImageRetriever() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideCameraImageRetriever());
        }

        @Override
        public app.result.GalleryImageRetriever provideGalleryImageRetriever() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideGalleryImageRetriever());
        }

        @Override
        public app.result.GalleryImageRetriever getGalleryImageRetriever() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideGalleryImageRetriever());
        }

        @Override
        public imagecompress.ImageProcessor provideImageProcessor() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideImageProcessor());
        }

        @Override
        public imagecompress.ImageProcessor getImageProcessor() {
            // Asks provideImageProcessor on AppDeps, like its twin.
            return Preconditions.checkNotNullFromComponent(appDeps.provideImageProcessor());
        }

        @Override
        public api.DeviceRestClient provideDeviceRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideDeviceRestClient());
        }

        @Override
        public api.DeviceRestClient getDeviceRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideDeviceRestClient());
        }

        @Override
        public support.AppSettingsSupport provideAppSettingsSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideAppSettingsSupport());
        }

        @Override
        public support.AppSettingsSupport getAppSettingsSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideAppSettingsSupport());
        }

        @Override
        public support.PreferencesSupport providePreferencesSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.providePreferencesSupport());
        }

        @Override
        public support.PreferencesSupport getPreferencesSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.providePreferencesSupport());
        }

        @Override
        public support.CrashReportSupport provideCrashReportSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideCrashReportSupport());
        }

        @Override
        public support.CrashReportSupport getCrashReportSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideCrashReportSupport());
        }

        @Override
        public api.DeviceReporterRestClient provideDeviceReporterRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideDeviceReporterRestClient());
        }

        @Override
        public api.DeviceReporterRestClient getDeviceReporterRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideDeviceReporterRestClient());
        }

        @Override
        public app.request.RequestHandler provideRequestHandler() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideRequestHandler());
        }

        @Override
        public app.request.RequestHandler getRequestHandler() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideRequestHandler());
        }

        @Override
        public app.review.ReviewHost provideReviewManager() {
            // Returns a ReviewHost from provideReviewManager on AppDeps; getReviewManager makes
            // the same call.
            return Preconditions.checkNotNullFromComponent(appDeps.provideReviewManager());
        }

        @Override
        public app.review.ReviewHost getReviewManager() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideReviewManager());
        }

        @Override
        public support.AppInfoSupport provideAppInfoSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideAppInfoSupport());
        }

        @Override
        public support.AppInfoSupport getAppInfoSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideAppInfoSupport());
        }

        @Override
        public localization.LocaleManager provideLocaleManager() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideLocaleManager());
        }

        @Override
        public localization.LocaleManager getLocaleManager() {
            // Asks provideLocaleManager on AppDeps, like its twin.
            return Preconditions.checkNotNullFromComponent(appDeps.provideLocaleManager());
        }

        @Override
        public support.AppReviewSupport provideAppReviewSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideAppReviewSupport());
        }

        @Override
        public support.AppReviewSupport getAppReviewSupport() {
            // Asks provideAppReviewSupport on AppDeps, like its twin.
            return Preconditions.checkNotNullFromComponent(appDeps.provideAppReviewSupport());
        }

        @Override
        public RemoteConfigRestClient provideRemoteConfigRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideRemoteConfigRestClient());
        }

        @Override
        public RemoteConfigRestClient getRemoteConfigRestClient() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideRemoteConfigRestClient());
        }
    

        @Override
        public StoreReviewSupport provideStoreReviewSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideStoreReviewSupport());
        }

        @Override
        public StoreReviewSupport getStoreReviewSupport() {
            // The same AppDeps call as provideStoreReviewSupport; each call asks AppDeps again.
            return Preconditions.checkNotNullFromComponent(appDeps.provideStoreReviewSupport());
        }
    

        @Override
        public PlateBannerSupport providePlateBannerSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.providePlateBannerSupport());
        }

        @Override
        public PlateBannerSupport getPlateBannerSupport() {
            // Asks providePlateBannerSupport on AppDeps, like its twin.
            return Preconditions.checkNotNullFromComponent(appDeps.providePlateBannerSupport());
        }
    
        @Override
        public support.SelriRenSupport provideSelriRenSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideSelriRenSupport());
        }

        @Override
        public support.SelriRenSupport getSelriRenSupport() {
            // Asks provideSelriRenSupport on AppDeps, like its twin.
            return Preconditions.checkNotNullFromComponent(appDeps.provideSelriRenSupport());
        }

        @Override
        public config.NetworkConfig provideNetworkConfig() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideNetworkConfig());
        }

        @Override
        public config.NetworkConfig getNetworkConfig() {
            // Asks provideNetworkConfig on AppDeps, like its twin.
            return Preconditions.checkNotNullFromComponent(appDeps.provideNetworkConfig());
        }

        @Override
        public api.DatabaseService provideDatabaseService() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideDatabaseService());
        }

        @Override
        public api.DatabaseService getDatabaseService() {
            // Asks provideDatabaseService on AppDeps, like its twin.
            return Preconditions.checkNotNullFromComponent(appDeps.provideDatabaseService());
        }

        @Override
        public api.PreferencesService providePreferencesService() {
            return Preconditions.checkNotNullFromComponent(appDeps.providePreferencesService());
        }

        @Override
        public api.PreferencesService getPreferencesService() {
            // Asks providePreferencesService on AppDeps, like its twin.
            return Preconditions.checkNotNullFromComponent(appDeps.providePreferencesService());
        }

        @Override
        public api.LoggerService provideLoggerService() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideLoggerService());
        }

        @Override
        public api.LoggerService getLoggerService() {
            // Asks provideLoggerService on AppDeps, like its twin.
            return Preconditions.checkNotNullFromComponent(appDeps.provideLoggerService());
        }

        @Override
        public support.Repository provideSupportRepository() {
            // A support.Repository taken from provideSupportRepository on AppDeps.
            return Preconditions.checkNotNullFromComponent(appDeps.provideSupportRepository());
        }

        @Override
        public support.Repository getSupportRepository() {
            // The same AppDeps call as provideSupportRepository.
            return Preconditions.checkNotNullFromComponent(appDeps.provideSupportRepository());
        }

        @Override
        public support.AnalyticsSupport provideAnalyticsSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideAnalyticsSupport());
        }

        @Override
        public support.AnalyticsSupport getAnalyticsSupport() {
            // Asks provideAnalyticsSupport on AppDeps, like its twin.
            return Preconditions.checkNotNullFromComponent(appDeps.provideAnalyticsSupport());
        }

        @Override
        public support.ResourceSupport provideResourceSupport() {
            return Preconditions.checkNotNullFromComponent(appDeps.provideResourceSupport());
        }

        @Override
        public support.ResourceSupport getResourceSupport() {
            // Asks provideResourceSupport on AppDeps, like its twin, with the same null check.
            return Preconditions.checkNotNullFromComponent(appDeps.provideResourceSupport());
        }
    }
}

/*
 * Builds the app flow's graph. The factory checks its two inputs and makes one ComponentImpl,
 * whose initialize() sets up lazy single-instance providers for the flow's router, a cache holder
 * and the flow node. getScope() hands out the node, which holds that same router, and
 * getChildren() wraps the router in a fresh plugin whose store is built from the root graph's
 * update check, banner manager and store factory. Every other method forwards one DiDeps member
 * unchanged and throws NullPointerException when DiDeps returns null. The auth, pin code and main
 * screen builders read these forwards through the component itself.
 */
package app.di4;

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
import api.AuthRestClient;
import pinsource.PinCodeSourceSupport;
import prefs.Preferences;
import support.Navigator;
import support.TaxCashbackSupport;
import support.EmptyValue;
import biometrics.BiometricsSupport;
import support.AuthCredentialsSupport;
import analytics3.AnalyticsManager;
import app.launch.ActivityLauncher;
import app.card4.NewsDao;
import support.CardReorderSupport;
import support.PhoneNumberSourceSupport;
import smsretriever.Clock2;
import support.SendOtpSourceSupport;
import support.Lifecycle;
import app.update.UpdateAppSupport;
import app.auth.AuthBuilder;
import app.binding3.RouterBuilder;
import app.cache.CacheHolder;
import app.pincode.PinCodeBuilder;
import app.root3.FlowNode;
import app.root3.FlowRoot;
import app.root3.RootComponent2;
import app.root.store.RootExecutor;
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
import store.provider.StoreProvider;
import support.LoginSupport;
import support.LogoutSupport;

/**
 * The app flow's graph of {@link RootComponent}, written in the form Dagger generates: one
 * ComponentImpl per factory call, over the {@link RibHost} and the root graph's {@link DiDeps}.
 * The flow's router ({@code app.root3.RootComponent}) builds the auth flow, the pin code screen and
 * the main screen ({@link RouterBuilder}, over this graph as {@code app.main.MainDeps}) from this graph; the node is {@link FlowNode}; the plugin {@link RootComponent2} binds the flow's
 * store to the router.
 * The graph passes on {@code auth.AppComponent}'s members (what the auth flow {@link AuthBuilder}
 * is built from) and the flow store's update check from DiDeps.
 */
public final class RootComponentProvider {
    /**
     * Private, so the class is never instantiated and only holds factory().
     */
    private RootComponentProvider() {
    }

    /**
     * Each call returns a new Factory, which has no fields. Components made through different
     * calls share nothing.
     */
    public static RootComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Holds no state; all per-graph state lives in the ComponentImpl that create() returns.
     */
    private static final class Factory implements RootComponent.Factory {
        @Override
        public RootComponent create(RibHost buildContext, DiDeps rootDeps) {
            // Both inputs are checked before construction. A null host or a null DiDeps throws
            // NullPointerException at create(), instead of later inside a provider's get() or a
            // forwarded getter.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(rootDeps);
            // Each create() call yields an independent graph: two calls with the same host give
            // two routers and two nodes.
            return new ComponentImpl(buildContext, rootDeps);
        }
    }

    /**
     * Serves both as the flow's RootComponent and as the dependency source for the child builders,
     * since it forwards every DiDeps member. Its three providers are its only state beyond the two
     * inputs.
     */
    private static final class ComponentImpl implements RootComponent {
        private final RibHost buildContext;

        private final DiDeps rootDeps;

        /**
         * Self reference that the anonymous providers below hand to AuthBuilder, PinCodeBuilder
         * and RouterBuilder, because a bare this inside an anonymous Provider would be the
         * Provider. Field initializers run before the constructor body, so it is already set when
         * initialize() runs.
         */
        private final ComponentImpl componentImpl = this;

        /**
         * Set once by initialize(). The same memoized router goes to the node and to every plugin
         * from getChildren().
         */
        private Provider<app.root3.RootComponent> routerProvider;

        /**
         * Memoized; only nodeProvider reads it.
         */
        private Provider<CacheHolder> cacheHolderProvider;

        /**
         * Memoized flow node that getScope() returns.
         */
        private Provider<FlowNode> nodeProvider;

        private ComponentImpl(RibHost buildContextParam, DiDeps rootDepsParam) {
            this.buildContext = buildContextParam;
            this.rootDeps = rootDepsParam;
            // Runs after both fields are assigned. The providers read buildContext and rootDeps
            // only when get() runs, but the providers themselves must exist before getScope() or
            // getChildren() is called.
            initialize();
        }

        private void initialize() {
            // DoubleCheck.provider makes the first get() build the value and later calls return
            // that same instance, with locking for concurrent first calls. So the router and its
            // three child builders are made at most once per component.
            this.routerProvider = DoubleCheck.provider(new Provider<app.root3.RootComponent>() {
                @Override
                public app.root3.RootComponent get() {
                    // Each builder gets the whole component as its dependency source. Changing a
                    // forwarded getter here changes what the auth flow, the pin code screen and
                    // the main screen receive.
                    return new app.root3.RootComponent(buildContext, new AuthBuilder(componentImpl),
                            new PinCodeBuilder(componentImpl), new RouterBuilder(componentImpl));
                }
            });
            this.cacheHolderProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // One CacheHolder per component, built with a null argument and shared only
                    // with the flow node.
                    return new CacheHolder(null);
                }
            });
            // The anonymous providers read routerProvider and cacheHolderProvider when get() runs,
            // not when they are created. The order of the three assignments is therefore free, as
            // long as all three are set before the first get().
            this.nodeProvider = DoubleCheck.provider(new Provider<FlowNode>() {
                @Override
                public FlowNode get() {
                    // Taking routerProvider.get() here, instead of building a router, means the
                    // node and the plugins from getChildren() drive one router. Example:
                    // getScope() followed by getChildren() builds the router on the first call and
                    // reuses it on the second.
                    return new FlowNode(buildContext, routerProvider.get(), cacheHolderProvider.get());
                }
            });
        }

        /**
         * Repeated calls return the same FlowNode. The first call builds it, along with the router
         * and the cache holder if they are not built yet.
         */
        @Override
        public FlowRoot getScope() {
            return nodeProvider.get();
        }

        @Override
        public Set<?> getChildren() {
            // Unlike getScope(), this is not memoized: every call builds a new RootComponent2 and
            // a new RootExecutor, and asks StoreProvider for the store, all bound to the one
            // shared router. The executor takes the update check from rootDeps directly, plus the
            // banner manager and the provideHttpClient() value through the checked getters below.
            // The returned set is immutable and holds exactly one element.
            return Collections.singleton(new RootComponent2(buildContext, routerProvider.get(),
                    StoreProvider.INSTANCE.invoke(buildContext, new RootExecutor(rootDeps.getUpdateAppSupport(),
                            getMessageBannerManager(), provideHttpClient()), getStoreFactory())));
        }

        /**
         * Used by getChildren() for the flow store and, through this component, by the child
         * graphs. Like every getter below, it asks rootDeps on each call and keeps nothing, so
         * whether callers share one instance depends on DiDeps.
         */
        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getStoreFactory());
        }

        @Override
        public AuthRestClient getAuthRestClient() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getAuthRestClient());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getDispatcherProvider());
        }

        @Override
        public LogoutSupport getLogoutSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getLogoutSupport());
        }

        /**
         * Also read by getChildren() for the flow store's executor.
         */
        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getMessageBannerManager());
        }

        @Override
        public LoginSupport provideLoginSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.provideLoginSupport());
        }

        /**
         * Returns a ResourceManager, which getChildren() passes as the executor's third argument.
         * getResourceManager() below forwards a different DiDeps member of the same type.
         */
        @Override
        public ResourceManager provideHttpClient() {
            return Preconditions.checkNotNullFromComponent(rootDeps.provideHttpClient());
        }

        @Override
        public Preferences getPreferences() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getPreferences());
        }

        @Override
        public Navigator getNavigator() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getNavigator());
        }

        /**
         * Returns TaxCashbackSupport under the name getBralaRoSupport, which it overrides, so
         * callers must use that name as it stands.
         */
        @Override
        public TaxCashbackSupport getBralaRoSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getBralaRoSupport());
        }

        @Override
        public EmptyValue getEmptyValue() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getEmptyValue());
        }

        @Override
        public BiometricsSupport getBiometricsSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getBiometricsSupport());
        }

        @Override
        public AuthCredentialsSupport getAuthCredentialsSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getAuthCredentialsSupport());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getAnalyticsManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getResourceManager());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getActivityLauncher());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getNewsDao());
        }

        @Override
        public CardReorderSupport getCardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getCardReorderSupport());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getPhoneNumberSourceSupport());
        }

        @Override
        public Clock2 getClock2() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getClock2());
        }

        @Override
        public SendOtpSourceSupport getSendOtpSourceSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getSendOtpSourceSupport());
        }

        @Override
        public Lifecycle getLifecycle() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getLifecycle());
        }

        /**
         * Forwarded for the child graphs. getChildren() reads the same DiDeps member directly
         * rather than through this getter.
         */
        @Override
        public UpdateAppSupport getUpdateAppSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getUpdateAppSupport());
        }

        @Override
        public PinCodeSourceSupport getPinCodeSourceSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getPinCodeSourceSupport());
        }

        @Override
        public Resolver getResolver() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getResolver());
        }

        @Override
        public ApiProvider getApiProvider() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getApiProvider());
        }

        @Override
        public NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getNorviTecRestClient());
        }

        @Override
        public SyncRepository getSyncRepository() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getSyncRepository());
        }

        @Override
        public BankCardRestClient getBankCardRestClient() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getBankCardRestClient());
        }

        @Override
        public BalanceVisibilitySupport getBalanceVisibilitySupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getBalanceVisibilitySupport());
        }

        @Override
        public NewsSupport getNewsSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getNewsSupport());
        }

        @Override
        public EventBus getEventBus() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getEventBus());
        }

        @Override
        public ListRepository getListRepository() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getListRepository());
        }

        @Override
        public CardPreference getCardPreference() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getCardPreference());
        }

        @Override
        public ShowcaseSupport getShowcaseSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getShowcaseSupport());
        }

        @Override
        public CardTokenSourceSupport getCardTokenSourceSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getCardTokenSourceSupport());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getLanguageSourceSupport());
        }

        @Override
        public BrariRaEntityDao getBrariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getBrariRaEntityDao());
        }

        @Override
        public AnalyticsPendingEventsManager getAnalyticsPendingEventsManager() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getAnalyticsPendingEventsManager());
        }

        @Override
        public SelriRenRestClient getSelriRenRestClient() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getSelriRenRestClient());
        }

        @Override
        public NewsRestClient getNewsRestClient() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getNewsRestClient());
        }

        /**
         * Return types from here on are written with their packages because they are not imported.
         * Each method still forwards one DiDeps member with the same null check.
         */
        @Override
        public app.migration.CatalogRepository getCatalogRepository() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getCatalogRepository());
        }

        @Override
        public network.PromotionRestClient getPromotionRestClient() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getPromotionRestClient());
        }

        @Override
        public api.FeedbackRestClient getFeedbackRestClient() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getFeedbackRestClient());
        }

        @Override
        public network.VoucherRestClient getVoucherRestClient() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getVoucherRestClient());
        }

        @Override
        public network.StoreReviewRestClient getStoreReviewRestClient() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getStoreReviewRestClient());
        }

        @Override
        public rest.LoyalCardRestClient getLoyalCardRestClient() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getLoyalCardRestClient());
        }

        @Override
        public network.BralaRoRestClient getBralaRoRestClient() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getBralaRoRestClient());
        }

        @Override
        public api.StoresRestClient getStoresRestClient() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getStoresRestClient());
        }

        /**
         * The platform's LocationManager passes through like any other member; this graph adds no
         * handling of its own.
         */
        @Override
        public android.location.LocationManager getLocationManager() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getLocationManager());
        }

        /**
         * Separate from PinCodeSourceSupport above; each is its own DiDeps member.
         */
        @Override
        public pincode.PinCodeSource getPinCodeSource() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getPinCodeSource());
        }

        @Override
        public app.activity.ActivityPlugin getActivityPlugin() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getActivityPlugin());
        }

        @Override
        public app.permissions2.PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getPermissionRequester());
        }

        @Override
        public app.filepath.CameraImageRetriever getCameraImageRetriever() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getCameraImageRetriever());
        }

        @Override
        public app.result.GalleryImageRetriever getGalleryImageRetriever() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getGalleryImageRetriever());
        }

        @Override
        public imagecompress.ImageProcessor getImageProcessor() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getImageProcessor());
        }

        @Override
        public api.DeviceRestClient getDeviceRestClient() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getDeviceRestClient());
        }

        @Override
        public support.AppSettingsSupport getAppSettingsSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getAppSettingsSupport());
        }

        @Override
        public support.PreferencesSupport getPreferencesSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getPreferencesSupport());
        }

        @Override
        public support.CrashReportSupport getCrashReportSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getCrashReportSupport());
        }

        @Override
        public api.DeviceReporterRestClient getDeviceReporterRestClient() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getDeviceReporterRestClient());
        }

        @Override
        public app.request.RequestHandler getRequestHandler() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getRequestHandler());
        }

        @Override
        public app.review.ReviewHost getReviewManager() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getReviewManager());
        }

        @Override
        public support.AppInfoSupport getAppInfoSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getAppInfoSupport());
        }

        @Override
        public localization.LocaleManager getLocaleManager() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getLocaleManager());
        }

        @Override
        public support.AppReviewSupport getAppReviewSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getAppReviewSupport());
        }

        /**
         * Each override here compiles only if DiDeps declares or inherits the matching getter.
         * Giving the children a new dependency therefore means adding it to DiDeps, or an
         * interface it extends, and adding a forward here.
         */
        @Override
        public RemoteConfigRestClient getRemoteConfigRestClient() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getRemoteConfigRestClient());
        }
    

        @Override
        public StoreReviewSupport getStoreReviewSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getStoreReviewSupport());
        }
    

        @Override
        public PlateBannerSupport getPlateBannerSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getPlateBannerSupport());
        }
    
        @Override
        public support.SelriRenSupport getSelriRenSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getSelriRenSupport());
        }

        @Override
        public config.NetworkConfig getNetworkConfig() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getNetworkConfig());
        }

        @Override
        public api.DatabaseService getDatabaseService() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getDatabaseService());
        }

        @Override
        public api.PreferencesService getPreferencesService() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getPreferencesService());
        }

        @Override
        public api.LoggerService getLoggerService() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getLoggerService());
        }

        @Override
        public support.Repository getSupportRepository() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getSupportRepository());
        }

        @Override
        public support.AnalyticsSupport getAnalyticsSupport() {
            return Preconditions.checkNotNullFromComponent(rootDeps.getAnalyticsSupport());
        }

        @Override
        public support.ResourceSupport getResourceSupport() {
            // Last forward. Like the rest, it holds nothing, so each call costs one call into
            // DiDeps.
            return Preconditions.checkNotNullFromComponent(rootDeps.getResourceSupport());
        }
    }
}

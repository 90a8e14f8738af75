/*
 * Builds the promotion feature's dependency graph by hand with Dagger's runtime helpers.
 * createBuilder returns a creator whose create method null-checks a RibHost, a parent AppComponent
 * and a PromotionPayload, then constructs a component. The constructor wires the providers, but
 * nothing is built until a getter asks. DoubleCheck-wrapped providers cache their first result for
 * the component's lifetime, so the router, interactor and store are built once and shared by the
 * node from getDependencies and the entry from getPromotionIds. Parent dependencies are forwarded
 * on every call without caching, and each passes a non-null check.
 */
package app.promotion4;

import analytics3.AnalyticsManager;
import analytics3.AnalyticsPendingEventsManager;

import api.AuthRestClient;
import api.BankCardRestClient;
import api.DeviceReporterRestClient;
import api.DeviceRestClient;
import api.NorviTecRestClient;
import api.RemoteConfigRestClient;
import api.SelriRenRestClient;

import banner.MessageBannerManager;

import biometrics.BiometricsSupport;

import app.card4.NewsDao;
import app.card4.SyncRepository;
import app.card4.BrariRaEntityDao;

import dispatchers.DispatcherProvider;

import app.base.PluginComponent;

import rib.RibHost;

import app.promotion.view.PromotionInputState;

import java.util.Collections;
import java.util.Set;

import app.launch.ActivityLauncher;

import localization.LocaleManager;

import config.NetworkConfig;

import app.permissions2.PermissionRequester;

import app.promotion.list3.PromotionListActor;
import app.promotion.ui2.PromotionNode;
import app.promotion.ui2.PromotionPayload;
import app.promotion.ui2.PromotionRouter;
import app.promotion.ui2.PromotionRouterScope;
import app.promotion.ui2.RouterComponent;
import app.promotion.ui2.ItemBinding;
import app.promotion.view.PromotionViewProvider;
import app.promotiondetails.PromotionDetailsDeps;
import app.vouchers.VoucherBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import promotion.di.PromotionModule;
import promotion.di.PromotionStoreModule;

import app.request.RequestHandler;

import core.resources.ResourceManager;

import app.review.ReviewHost;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import support.AppInfoSupport;
import support.AppSettingsSupport;
import support.BalanceVisibilitySupport;
import support.CardReorderSupport;
import support.CrashReportSupport;
import support.LanguageSourceSupport;
import support.Lifecycle;
import support.LogoutSupport;
import support.PhoneNumberSourceSupport;
import support.PreferencesSupport;
import support.SendOtpSourceSupport;
import support.TaxCashbackSupport;

import smsretriever.Clock2;

/**
 * Abstract and without instance members; its use is the static entry point and the nested creator
 * and component types.
 */
public abstract class ComponentFactory {
    /**
     * Returns a new creator per call. Creators hold no state, so any of them builds an independent
     * component graph.
     */
    public static PromotionFeature.Creator createBuilder() {
        return new BuilderImpl();
    }

    /**
     * Stateless creator: each create call yields a separate component with its own cached
     * providers, so two calls never share a router or store.
     */
    private static final class BuilderImpl implements PromotionFeature.Creator {
        @Override
        public PromotionFeature create(RibHost ribHost, AppComponent appComponent, PromotionPayload promotionPayload) {
            // A null argument fails here with a NullPointerException, before any provider is
            // wired.
            Preconditions.checkNotNull(ribHost);
            Preconditions.checkNotNull(appComponent);
            Preconditions.checkNotNull(promotionPayload);
            // Construction only assigns providers; no feature object is created until a getter on
            // the returned component is called.
            return new ComponentImpl(appComponent, ribHost, promotionPayload);
        }
    }

    /**
     * Implements AppComponent as well, so it can stand in wherever a parent is expected, passing
     * the parent's dependencies straight through with a null check.
     */
    private static final class ComponentImpl implements PromotionFeature, AppComponent {
        /**
         * Raw Provider fields: every read casts the result to the expected type, so a mismatch
         * between what is stored and what is read shows up as a ClassCastException on the first
         * get.
         */
        private Provider promotionInputStateProvider;
        private Provider ribHostProvider;
        private Provider componentProvider;
        private Provider componentRefProvider;
        private Provider inputRefProvider;
        private Provider navigationProvider;
        private Provider loyaltyEffectProvider;
        private Provider screenFactoryProvider;
        private Provider screenRouterProvider;
        private Provider inputMapperProvider;
        private Provider storeFactoryProvider;
        private Provider storeModuleProvider;
        private Provider promotionRouterScopeProvider;
        private Provider featureEntryProvider;
        /**
         * Alias of this, wrapped as a provider so builders can take the component itself as their
         * dependency source.
         */
        private final ComponentImpl self = this;
        /**
         * Parent component; every forwarding getter reads from it on each call, with no caching in
         * between.
         */
        private final AppComponent singletonC;

        /**
         * Runs once from the constructor. The lambdas stored here resolve their dependencies only
         * when get is called, not when they are assigned, and nothing in this method calls get, so
         * the whole graph stays unbuilt until first use.
         */
        private void initialize(AppComponent appComponent, RibHost ribHost, PromotionPayload promotionPayload) {
            // DoubleCheck caches the first result, so createInputState runs at most once per
            // component, and getPromotionInputState and the list actor share the same state
            // object.
            this.promotionInputStateProvider = DoubleCheck.provider((Provider<PromotionInputState>) PromotionModule.INSTANCE::createInputState);
            // Wraps the caller's RibHost; every get returns that same instance.
            this.ribHostProvider = InstanceFactory.create(ribHost);
            // Exposes this component so builders receive it cast to their dependency interfaces.
            // If the component type does not implement one of them, that cast throws
            // ClassCastException on first get.
            this.componentProvider = InstanceFactory.create(this.self);
            // Not cached: each get builds a new RibBuilder. Only the cached router provider reads
            // it, so one instance is made per component.
            this.componentRefProvider = () -> new app.promotion.router.RibBuilder((PromotionDetailsDeps) this.componentProvider.get());
            // Same pattern as the RibBuilder provider: uncached, and read once by the router
            // provider when the router is first built.
            this.inputRefProvider = () -> new PromotionViewProvider((app.promotion.di.PromotionDeps) this.componentProvider.get());
            // Kept in a local so that the same provider instance is both stored and handed to the
            // router's provider.
            Provider navigationFactory = () -> new VoucherBuilder((promotion3.PromotionDeps) this.componentProvider.get());
            this.navigationProvider = navigationFactory;
            // Cached: the first get builds a RibBuilder, a PromotionViewProvider and a
            // VoucherBuilder, passes them with the host to PromotionRouter, and returns that
            // router on every later get.
            this.loyaltyEffectProvider = DoubleCheck.provider(() -> new PromotionRouter((RibHost) this.ribHostProvider.get(), (app.promotion.router.RibBuilder) this.componentRefProvider.get(), (PromotionViewProvider) this.inputRefProvider.get(), (VoucherBuilder) navigationFactory.get()));
            // Asks the parent for its screen factory on every get; only the cached interactor
            // provider below reads it.
            this.screenFactoryProvider = new ExProvider(appComponent);
            // Cached result of PromotionModule's interactor factory, later cast to
            // app.cache.Dispatcher when the node is built.
            this.screenRouterProvider = DoubleCheck.provider(() -> PromotionModule.INSTANCE.createPromotionInteractor((ItemBinding) this.screenFactoryProvider.get()));
            // Cached list actor built around the shared input state from the first provider.
            this.inputMapperProvider = DoubleCheck.provider(() -> new PromotionListActor((PromotionInputState) this.promotionInputStateProvider.get()));
            // The same instance is stored as storeFactoryProvider and passed to the store's
            // provider.
            ServiceProvider serviceProvider = new ServiceProvider(appComponent);
            this.storeFactoryProvider = serviceProvider;
            // Cached store: the first get resolves the host, the list actor and the parent's store
            // factory, then calls providePromotionStore once; later gets return that store.
            this.storeModuleProvider = DoubleCheck.provider(() -> PromotionStoreModule.INSTANCE.providePromotionStore((RibHost) this.ribHostProvider.get(), (PromotionListActor) this.inputMapperProvider.get(), serviceProvider.get()));
            // Depends on the router, connector and store providers, all of which must already be
            // assigned above.
            this.promotionRouterScopeProvider = DoubleCheck.provider(() -> new PromotionNode((RibHost) this.ribHostProvider.get(), (PromotionRouter) this.loyaltyEffectProvider.get(), (app.cache.Dispatcher) this.screenRouterProvider.get(), (app.promotion.list3.PromotionStoreApi) this.storeModuleProvider.get()));
            // Shares the router and store providers with the router scope, so both see the same
            // instances those providers give.
            this.featureEntryProvider = DoubleCheck.provider(() -> new RouterComponent((RibHost) this.ribHostProvider.get(), (PromotionRouter) this.loyaltyEffectProvider.get(), (app.promotion.list3.PromotionStoreApi) this.storeModuleProvider.get()));
        }

        /**
         * This and each parent getter below forward to singletonC on every call.
         * checkNotNullFromComponent throws a NullPointerException when the parent returns null and
         * otherwise returns the value unchanged.
         */
        @Override
        public DeviceRestClient getDeviceRestClient() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getDeviceRestClient());
        }

        @Override
        public NetworkConfig getNetworkConfig() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getNetworkConfig());
        }

        @Override
        public AppSettingsSupport getAppSettingsSupport() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getAppSettingsSupport());
        }

        @Override
        public TaxCashbackSupport getBralaRoSupport() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getBralaRoSupport());
        }

        @Override
        public PreferencesSupport getPreferencesSupport() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getPreferencesSupport());
        }

        @Override
        public CrashReportSupport getCrashReportSupport() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getCrashReportSupport());
        }

        @Override
        public BiometricsSupport getBiometricsSupport() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getBiometricsSupport());
        }

        @Override
        public DeviceReporterRestClient getDeviceReporterRestClient() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getDeviceReporterRestClient());
        }

        /**
         * Returns the cached input state, creating it on the first call from any caller.
         */
        @Override
        public PromotionInputState getPromotionInputState() {
            return (PromotionInputState) this.promotionInputStateProvider.get();
        }

        @Override
        public RequestHandler getRequestHandler() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getRequestHandler());
        }

        @Override
        public ReviewHost getReviewManager() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getReviewManager());
        }

        @Override
        public AppInfoSupport getAppInfoSupport() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getAppInfoSupport());
        }

        @Override
        public LocaleManager getLocaleManager() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getLocaleManager());
        }

        /**
         * The first call builds the PromotionNode and, through it, the router, interactor and
         * store. The node is cached and returned cast to PromotionRouterScope.
         */
        @Override
        public PromotionRouterScope getDependencies() {
            return (PromotionRouterScope) this.promotionRouterScopeProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getMessageBannerManager());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getAnalyticsManager());
        }

        @Override
        public ItemBinding getScreenFactory() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getScreenFactory());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getResourceManager());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getActivityLauncher());
        }

        /**
         * Each call returns a new immutable one-element set, but its element is always the same
         * cached RouterComponent.
         */
        @Override
        public Set<PluginComponent> getPromotionIds() {
            return Collections.singleton((PluginComponent) this.featureEntryProvider.get());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getNewsDao());
        }

        @Override
        public NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getNorviTecRestClient());
        }

        @Override
        public CardReorderSupport getCardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getCardReorderSupport());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getLanguageSourceSupport());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getPhoneNumberSourceSupport());
        }

        @Override
        public SyncRepository getSyncRepository() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getSyncRepository());
        }

        @Override
        public Clock2 getClock2() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getClock2());
        }

        @Override
        public SendOtpSourceSupport getSendOtpSourceSupport() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getSendOtpSourceSupport());
        }

        @Override
        public BrariRaEntityDao getBrariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getBrariRaEntityDao());
        }

        @Override
        public PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getPermissionRequester());
        }

        @Override
        public Lifecycle getLifecycle() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getLifecycle());
        }

        @Override
        public LogoutSupport getLogoutSupport() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getLogoutSupport());
        }

        @Override
        public AuthRestClient getAuthRestClient() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getAuthRestClient());
        }

        @Override
        public BalanceVisibilitySupport getBalanceVisibilitySupport() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getBalanceVisibilitySupport());
        }

        @Override
        public AnalyticsPendingEventsManager getAnalyticsPendingEventsManager() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getAnalyticsPendingEventsManager());
        }

        @Override
        public SelriRenRestClient getSelriRenRestClient() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getSelriRenRestClient());
        }

        @Override
        public BankCardRestClient getBankCardRestClient() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getBankCardRestClient());
        }

        @Override
        public RemoteConfigRestClient getRemoteConfigRestClient() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getRemoteConfigRestClient());
        }

        @Override
        public network.PromotionRestClient getPromotionRestClient() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getPromotionRestClient());
        }

        @Override
        public network.VoucherRestClient getVoucherRestClient() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getVoucherRestClient());
        }

        @Override
        public support.AppReviewSupport getAppReviewSupport() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getAppReviewSupport());
        }

        @Override
        public network.BralaRoRestClient getBralaRoRestClient() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getBralaRoRestClient());
        }

        @Override
        public rest.LoyalCardRestClient getLoyalCardRestClient() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getLoyalCardRestClient());
        }

        @Override
        public support.Navigator getNavigator() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getNavigator());
        }

        @Override
        public pincode.PinCodeSource getPinCodeSource() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getPinCodeSource());
        }

        @Override
        public prefs.Preferences getPreferences() {
            return Preconditions.checkNotNullFromComponent(this.singletonC.getPreferences());
        }

        /**
         * Private: only the nested creator constructs components, and it does so after
         * null-checking its arguments.
         */
        private ComponentImpl(AppComponent appComponent, RibHost ribHost, PromotionPayload promotionPayload) {
            // Kept for the forwarding getters; initialize takes the parent as a parameter rather
            // than reading this field.
            this.singletonC = appComponent;
            initialize(appComponent, ribHost, promotionPayload);
        }

        // Supplies the screen factory taken from the parent component.
        private static final class ExProvider implements Provider {
            /**
             * Parent reference read on each get; nothing is cached in this provider.
             */
            private final AppComponent singletonC;

            ExProvider(AppComponent appComponent) {
                this.singletonC = appComponent;
            }

            @Override
            public ItemBinding get() {
                // Fetches the parent's screen factory, throwing NullPointerException if the parent
                // returns null.
                return Preconditions.checkNotNullFromComponent(this.singletonC.getScreenFactory());
            }
        }

        // Supplies the store factory taken from the parent component.
        private static final class ServiceProvider implements Provider {
            /**
             * Parent reference read on each get; nothing is cached in this provider.
             */
            private final AppComponent singletonC;

            ServiceProvider(AppComponent appComponent) {
                this.singletonC = appComponent;
            }

            @Override
            public StoreFactory get() {
                // Asks the parent anew on each get with the same null check. Only the cached store
                // provider calls it, so one StoreFactory result feeds each component's store.
                return Preconditions.checkNotNullFromComponent(this.singletonC.getStoreFactory());
            }
        }
    }
}

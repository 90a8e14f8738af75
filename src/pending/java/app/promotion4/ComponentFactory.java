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

import input.InputRefFactory;
import app.promotion.view.PromotionInputState;

import java.util.Collections;
import java.util.Set;

import app.launch.ActivityLauncher;

import localization.LocaleManager;

import mapping.InputMapperFactory;

import modules.InputStateFactory;
import modules.ScreenRouterFactory;
import modules.StoreModuleFactory;

import navigation.NavigationFactory;

import config.NetworkConfig;

import app.permissions2.PermissionRequester;

import promotion.LoyaltyEffect;
import promotion.LoyaltyIntent;
import app.promotion.ui2.PromotionPayload;
import app.promotion.ui2.PromotionRouterScope;
import promotion.PromotionRouterScopeFactory;
import app.promotion.ui2.ItemBinding;

import app.request.RequestHandler;

import core.resources.ResourceManager;

import review.ReviewManager;

import routing.ComponentRefFactory;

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
 * Entry point for building the promotion feature component. The class holds no state and only
 * exposes createBuilder.
 */
public abstract class ComponentFactory {
    /**
     * Each call returns a new builder. Builders keep no fields, so one builder can serve several
     * create calls.
     */
    public static PromotionFeature.Creator createBuilder() {
        return new BuilderImpl();
    }

    private static final class BuilderImpl implements PromotionFeature.Creator {
        @Override
        public PromotionFeature create(RibHost ribHost, AppComponent appComponent, PromotionPayload promotionPayload) {
            k7.e_2.b(ribHost);
            k7.e_2.b(appComponent);
            k7.e_2.b(promotionPayload);
            // The constructor takes appComponent first and ribHost second, which is not the order
            // create receives them in. Keep that in mind when editing either signature.
            return new ComponentImpl(appComponent, ribHost, promotionPayload);
        }
    }

    /**
     * Component for one promotion screen. Shared services are forwarded to the AppComponent given
     * at build time. The input state, router scope and feature entries come from providers built
     * in initialize.
     */
    private static final class ComponentImpl implements PromotionFeature, AppComponent {
        private B7.a_2 promotionInputStateProvider;
        private B7.a_2 ribHostProvider;
        private B7.a_2 componentProvider;
        private B7.a_2 componentRefProvider;
        private B7.a_2 inputRefProvider;
        private B7.a_2 navigationProvider;
        private B7.a_2 loyaltyEffectProvider;
        private B7.a_2 screenFactoryProvider;
        private B7.a_2 screenRouterProvider;
        private B7.a_2 inputMapperProvider;
        private B7.a_2 storeFactoryProvider;
        private B7.a_2 storeModuleProvider;
        private B7.a_2 promotionRouterScopeProvider;
        private B7.a_2 featureEntryProvider;
        /**
         * Instance field initializers run before the constructor body, so self already refers to
         * this object when initialize wraps it in componentProvider.
         */
        private final ComponentImpl self = this;
        /**
         * Assigned once, before initialize runs. Every forwarding getter below reads it.
         */
        private final AppComponent singletonC;

        /**
         * Assignment order matters here. Each provider is handed to factories created after it, so
         * moving a line above the one that sets its input would pass a still-null field to that
         * factory.
         */
        private void initialize(AppComponent appComponent, RibHost ribHost, PromotionPayload promotionPayload) {
            this.promotionInputStateProvider = k7.b_2.c(InputStateFactory.create());
            this.ribHostProvider = k7.d_2.a(ribHost);
            // Providers built from componentProvider receive this component itself and can reach
            // any getter it declares.
            this.componentProvider = k7.d_2.a(this.self);
            this.componentRefProvider = ComponentRefFactory.create(this.componentProvider);
            this.inputRefProvider = InputRefFactory.create(this.componentProvider);
            // Kept in a local so that the same NavigationFactory instance is both stored and
            // handed to LoyaltyEffect.
            NavigationFactory navigationFactory = NavigationFactory.create(this.componentProvider);
            this.navigationProvider = navigationFactory;
            this.loyaltyEffectProvider = k7.b_2.c(LoyaltyEffect.create(this.ribHostProvider, this.componentRefProvider, this.inputRefProvider, navigationFactory));
            // ExProvider asks the app component for the screen factory on each get call rather
            // than once here.
            this.screenFactoryProvider = new ExProvider(appComponent);
            this.screenRouterProvider = k7.b_2.c(ScreenRouterFactory.create(this.screenFactoryProvider));
            this.inputMapperProvider = k7.b_2.c(InputMapperFactory.create(this.promotionInputStateProvider));
            // The same instance is stored as storeFactoryProvider and passed to
            // StoreModuleFactory.
            ServiceProvider serviceProvider = new ServiceProvider(appComponent);
            this.storeFactoryProvider = serviceProvider;
            this.storeModuleProvider = k7.b_2.c(StoreModuleFactory.create(this.ribHostProvider, this.inputMapperProvider, serviceProvider));
            // Depends on the loyalty effect, screen router and store module providers, all of
            // which must already be assigned above.
            this.promotionRouterScopeProvider = k7.b_2.c(PromotionRouterScopeFactory.create(this.ribHostProvider, this.loyaltyEffectProvider, this.screenRouterProvider, this.storeModuleProvider));
            // Shares the loyalty effect and store module providers with the router scope, so both
            // see the same instances those providers give.
            this.featureEntryProvider = k7.b_2.c(LoyaltyIntent.create(this.ribHostProvider, this.loyaltyEffectProvider, this.storeModuleProvider));
        }

        /**
         * This getter and the other shared-service getters forward straight to singletonC and keep
         * no local state.
         */
        @Override
        public DeviceRestClient getDeviceRestClient() {
            return (DeviceRestClient) k7.e_2.d(this.singletonC.getDeviceRestClient());
        }

        @Override
        public NetworkConfig getNetworkConfig() {
            return (NetworkConfig) k7.e_2.d(this.singletonC.getNetworkConfig());
        }

        @Override
        public AppSettingsSupport getAppSettingsSupport() {
            return (AppSettingsSupport) k7.e_2.d(this.singletonC.getAppSettingsSupport());
        }

        @Override
        public TaxCashbackSupport getBralaRoSupport() {
            return (TaxCashbackSupport) k7.e_2.d(this.singletonC.getBralaRoSupport());
        }

        @Override
        public PreferencesSupport getPreferencesSupport() {
            return (PreferencesSupport) k7.e_2.d(this.singletonC.getPreferencesSupport());
        }

        @Override
        public CrashReportSupport getCrashReportSupport() {
            return (CrashReportSupport) k7.e_2.d(this.singletonC.getCrashReportSupport());
        }

        @Override
        public BiometricsSupport getBiometricsSupport() {
            return (BiometricsSupport) k7.e_2.d(this.singletonC.getBiometricsSupport());
        }

        @Override
        public DeviceReporterRestClient getDeviceReporterRestClient() {
            return (DeviceReporterRestClient) k7.e_2.d(this.singletonC.getDeviceReporterRestClient());
        }

        @Override
        public PromotionInputState getPromotionInputState() {
            // Served from this component's own provider, not from the app component.
            return (PromotionInputState) this.promotionInputStateProvider.get();
        }

        @Override
        public RequestHandler getRequestHandler() {
            return (RequestHandler) k7.e_2.d(this.singletonC.getRequestHandler());
        }

        @Override
        public ReviewManager getReviewManager() {
            return (ReviewManager) k7.e_2.d(this.singletonC.getReviewManager());
        }

        @Override
        public AppInfoSupport getAppInfoSupport() {
            return (AppInfoSupport) k7.e_2.d(this.singletonC.getAppInfoSupport());
        }

        @Override
        public LocaleManager getLocaleManager() {
            return (LocaleManager) k7.e_2.d(this.singletonC.getLocaleManager());
        }

        @Override
        public PromotionRouterScope getDependencies() {
            // Also comes from a provider built in initialize rather than from singletonC.
            return (PromotionRouterScope) this.promotionRouterScopeProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            return (StoreFactory) k7.e_2.d(this.singletonC.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return (DispatcherProvider) k7.e_2.d(this.singletonC.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return (MessageBannerManager) k7.e_2.d(this.singletonC.getMessageBannerManager());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return (AnalyticsManager) k7.e_2.d(this.singletonC.getAnalyticsManager());
        }

        @Override
        public ItemBinding getScreenFactory() {
            return (ItemBinding) k7.e_2.d(this.singletonC.getScreenFactory());
        }

        @Override
        public ResourceManager getResourceManager() {
            return (ResourceManager) k7.e_2.d(this.singletonC.getResourceManager());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return (ActivityLauncher) k7.e_2.d(this.singletonC.getActivityLauncher());
        }

        @Override
        public Set<PluginComponent> getPromotionIds() {
            // Always a one-element set holding the single feature entry. Collections.singleton is
            // immutable, so callers cannot add to it.
            return Collections.singleton((PluginComponent) this.featureEntryProvider.get());
        }

        @Override
        public NewsDao getNewsDao() {
            return (NewsDao) k7.e_2.d(this.singletonC.getNewsDao());
        }

        @Override
        public NorviTecRestClient getNorviTecRestClient() {
            return (NorviTecRestClient) k7.e_2.d(this.singletonC.getNorviTecRestClient());
        }

        @Override
        public CardReorderSupport getCardReorderSupport() {
            return (CardReorderSupport) k7.e_2.d(this.singletonC.getCardReorderSupport());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return (LanguageSourceSupport) k7.e_2.d(this.singletonC.getLanguageSourceSupport());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return (PhoneNumberSourceSupport) k7.e_2.d(this.singletonC.getPhoneNumberSourceSupport());
        }

        @Override
        public SyncRepository getSyncRepository() {
            return (SyncRepository) k7.e_2.d(this.singletonC.getSyncRepository());
        }

        @Override
        public Clock2 getClock2() {
            return (Clock2) k7.e_2.d(this.singletonC.getClock2());
        }

        @Override
        public SendOtpSourceSupport getSendOtpSourceSupport() {
            return (SendOtpSourceSupport) k7.e_2.d(this.singletonC.getSendOtpSourceSupport());
        }

        @Override
        public BrariRaEntityDao getBrariRaEntityDao() {
            return (BrariRaEntityDao) k7.e_2.d(this.singletonC.getBrariRaEntityDao());
        }

        @Override
        public PermissionRequester getPermissionRequester() {
            return (PermissionRequester) k7.e_2.d(this.singletonC.getPermissionRequester());
        }

        @Override
        public Lifecycle getLifecycle() {
            return (Lifecycle) k7.e_2.d(this.singletonC.getLifecycle());
        }

        @Override
        public LogoutSupport getLogoutSupport() {
            return (LogoutSupport) k7.e_2.d(this.singletonC.getLogoutSupport());
        }

        @Override
        public AuthRestClient getAuthRestClient() {
            return (AuthRestClient) k7.e_2.d(this.singletonC.getAuthRestClient());
        }

        @Override
        public BalanceVisibilitySupport getBalanceVisibilitySupport() {
            return (BalanceVisibilitySupport) k7.e_2.d(this.singletonC.getBalanceVisibilitySupport());
        }

        @Override
        public AnalyticsPendingEventsManager getAnalyticsPendingEventsManager() {
            return (AnalyticsPendingEventsManager) k7.e_2.d(this.singletonC.getAnalyticsPendingEventsManager());
        }

        @Override
        public SelriRenRestClient getSelriRenRestClient() {
            return (SelriRenRestClient) k7.e_2.d(this.singletonC.getSelriRenRestClient());
        }

        @Override
        public BankCardRestClient getBankCardRestClient() {
            return (BankCardRestClient) k7.e_2.d(this.singletonC.getBankCardRestClient());
        }

        @Override
        public RemoteConfigRestClient getRemoteConfigRestClient() {
            return (RemoteConfigRestClient) k7.e_2.d(this.singletonC.getRemoteConfigRestClient());
        }

        /**
         * Private, so instances are only created through BuilderImpl.create.
         */
        private ComponentImpl(AppComponent appComponent, RibHost ribHost, PromotionPayload promotionPayload) {
            this.singletonC = appComponent;
            initialize(appComponent, ribHost, promotionPayload);
        }

        // Supplies the screen factory taken from the parent component.
        private static final class ExProvider implements B7.a_2 {
            private final AppComponent singletonC;

            ExProvider(AppComponent appComponent) {
                this.singletonC = appComponent;
            }

            @Override
            public ItemBinding get() {
                // Nothing is cached here. Each call returns whatever the app component supplies at
                // that moment.
                return (ItemBinding) k7.e_2.d(this.singletonC.getScreenFactory());
            }
        }

        // Supplies the store factory taken from the parent component.
        private static final class ServiceProvider implements B7.a_2 {
            private final AppComponent singletonC;

            ServiceProvider(AppComponent appComponent) {
                this.singletonC = appComponent;
            }

            @Override
            public StoreFactory get() {
                // Nothing is cached here. Each call returns whatever the app component supplies at
                // that moment.
                return (StoreFactory) k7.e_2.d(this.singletonC.getStoreFactory());
            }
        }
    }
}

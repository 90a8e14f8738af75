/*
 * Builds the promotion details graph and acts as the deps source for its child screens. The
 * factory checks its arguments and makes a ComponentImpl. Its initialize() binds the host and item
 * index as instance providers and wires four cached providers: cache holder, store, router and
 * connected screen. The router gets builder suppliers that each wrap this same component, so every
 * child reads its dependencies back through the getters below. Each getter forwards one deps
 * member; several getters under different names forward the same member.
 */
package app.promotiondetails;

import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.cardcreate2.CardCreateBuilder;
import app.cards3.ComponentBuilder;
import app.lottery.activity.LotteryBuilder;
import app.promotion.card.CardViewModel;
import app.promotion.card.PromotionDetailsFeature;
import app.promotion.lottery.PromotionRouterBuilder;
import app.promotion.router.ConnectedRib;
import app.promotion.router.FeatureProviderFactory;
import app.promotion.router.ItemIndex;
import app.promotion.router.PresenterProviderFactory;
import app.promotion.router.PromotionDetailsRouter;
import app.promotion.router.Rib;
import app.promotion.router.ScreenProviderFactory;
import app.promotions.PromotionDetailsBuilder;
import app.router.bind.VoucherListBuilder;
import app.router2.PromotionDetailsNodeBuilder;
import app.store.di.ExecutorStoreModule;
import app.vouchers.VoucherBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The promotion details' graph, written out in the form Dagger generates:
 * factory().createPromotionDetailsComponent(host, deps, index) makes one ComponentImpl; its
 * connector, store (kept in the host's instance keeper), router and node are scoped to it; it
 * hands its eleven children's builders itself as their Deps, each member from the deps.
 */
public final class DaggerPromotionDetailsComponent {
    private DaggerPromotionDetailsComponent() {
    }

    /**
     * Returns a new stateless Factory on each call.
     */
    public static PromotionDetailsComponent.PromotionDetailsComponentBuilder factory() {
        return new Factory();
    }

    private static final class Factory implements PromotionDetailsComponent.PromotionDetailsComponentBuilder {
        @Override
        public PromotionDetailsComponent createPromotionDetailsComponent(RibHost buildContext,
                PromotionDetailsDeps promotionDetailsDeps, ItemIndex itemIndex) {
            // Checked in the order host, deps, index; the constructor below takes deps before the
            // host, the reverse of this method's parameters.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(promotionDetailsDeps);
            Preconditions.checkNotNull(itemIndex);
            return new ComponentImpl(promotionDetailsDeps, buildContext, itemIndex);
        }
    }

    private static final class ComponentImpl implements PromotionDetailsComponent {
        private final PromotionDetailsDeps promotionDetailsDeps;

        private final RibHost buildContext;

        private final ItemIndex itemIndex;

        /**
         * The builder lambdas in initialize() pass this field, so each child builder receives this
         * very component as its deps.
         */
        private final ComponentImpl componentImpl = this;

        /**
         * Provider forms of the host and index, needed because the router and screen factories
         * take providers rather than values.
         */
        private Provider<RibHost> buildContextProvider;

        private Provider<ItemIndex> itemIndexProvider;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<PromotionDetailsFeature> storeProvider;

        private Provider<PromotionDetailsRouter> routerProvider;

        private Provider<ConnectedRib> connectedRibProvider;

        private ComponentImpl(PromotionDetailsDeps promotionDetailsDepsParam, RibHost buildContextParam,
                ItemIndex itemIndexParam) {
            this.promotionDetailsDeps = promotionDetailsDepsParam;
            this.buildContext = buildContextParam;
            this.itemIndex = itemIndexParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // InstanceFactory gives back the bound object on every get(), so these two just wrap
            // the constructor arguments.
            this.buildContextProvider = InstanceFactory.create(buildContext);
            this.itemIndexProvider = InstanceFactory.create(itemIndex);
            // The cache holder here comes from its no-argument constructor, and DoubleCheck keeps
            // the single instance.
            this.cacheHolderProvider = DoubleCheck.provider(CacheHolder::new);
            // A fresh CardViewModel and the store factory go to ExecutorStoreModule;
            // getStoreFactory() runs inside the lambda, so a null factory fails on the first
            // get().
            this.storeProvider = DoubleCheck.provider(() -> ExecutorStoreModule.INSTANCE.createStore(
                    buildContext, new CardViewModel(), getStoreFactory()));
            // The arguments are positional: the host provider comes first, then the builder
            // suppliers, with the item index provider third. Each supplier makes a new builder
            // only when the router factory calls it.
            this.routerProvider = DoubleCheck.provider(FeatureProviderFactory.of(buildContextProvider,
                    () -> new app.ralnerel.RibBuilder(componentImpl), () -> new CardCreateBuilder(componentImpl),
                    itemIndexProvider, () -> new app.lanreno.ComponentFactory(componentImpl),
                    () -> new PromotionDetailsNodeBuilder(componentImpl), () -> new LotteryBuilder(componentImpl),
                    () -> new app.presenter2.ComponentFactory(componentImpl),
                    () -> new PromotionRouterBuilder(componentImpl), () -> new VoucherBuilder(componentImpl),
                    () -> new VoucherListBuilder(componentImpl), () -> new ComponentBuilder(componentImpl),
                    () -> new PromotionDetailsBuilder(componentImpl)));
            // The screen factory takes providers rather than values; the router, cache holder and
            // store it reaches are the same cached instances that getPromotionIds() uses.
            this.connectedRibProvider = DoubleCheck.provider(ScreenProviderFactory.of(buildContextProvider,
                    routerProvider, cacheHolderProvider, storeProvider));
        }

        @Override
        public Rib getPromotionDetailsModel() {
            // Cached by DoubleCheck, so repeated calls return one screen per component.
            return connectedRibProvider.get();
        }

        @Override
        public Set<PluginComponent> getPromotionIds() {
            // A new plugin is made on each call over the cached router and store and returned in
            // an immutable one-element set.
            return Collections.<PluginComponent>singleton(PresenterProviderFactory.newInstance(buildContext,
                    routerProvider.get(), storeProvider.get()));
        }

        @Override
        public app.launch.ActivityLauncher getActivityLauncher() {
            // Every getter here re-reads the deps on each call without caching, and
            // checkNotNullFromComponent throws a NullPointerException if the deps returns null.
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getActivityLauncher());
        }

        @Override
        public dispatchers.DispatcherProvider getAnalytics() {
            // Forwards the deps' dispatcher provider, the same member that getDispatcherProvider()
            // returns.
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getDispatcherProvider());
        }

        @Override
        public analytics3.AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getAnalyticsManager());
        }

        @Override
        public analytics3.AnalyticsPendingEventsManager getAnalyticsPendingEventsManager() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getAnalyticsPendingEventsManager());
        }

        @Override
        public support.AppReviewSupport getAppReviewSupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getAppReviewSupport());
        }

        @Override
        public app.card4.NewsDao getAuthStore() {
            // Forwards the deps' getNewsDao(), the same member that getNewsDao() below returns.
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getNewsDao());
        }

        @Override
        public support.BalanceVisibilitySupport getBalanceVisibilitySupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getBalanceVisibilitySupport());
        }

        @Override
        public api.BankCardRestClient getBankCardRestClient() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getBankCardRestClient());
        }

        @Override
        public support.TaxCashbackSupport getBralaRoSupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getBralaRoSupport());
        }

        @Override
        public app.card4.BrariRaEntityDao getBrariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getBrariRaEntityDao());
        }

        @Override
        public support.CardReorderSupport getCardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getCardReorderSupport());
        }

        @Override
        public smsretriever.Clock2 getClock2() {
            // getClock2 and getMetrics both forward the deps' getClock2(), so they return whatever
            // object the deps gives for that member.
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getClock2());
        }

        @Override
        public support.PhoneNumberSourceSupport getCoroutines() {
            // Forwards the deps' getPhoneNumberSourceSupport(), as getPhoneNumberSourceSupport()
            // below does.
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getPhoneNumberSourceSupport());
        }

        @Override
        public dispatchers.DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getDispatcherProvider());
        }

        @Override
        public core.resources.ResourceManager getImageLoader() {
            // Forwards the deps' resource manager, the same member that getResourceManager()
            // returns.
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getResourceManager());
        }

        @Override
        public support.LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getLanguageSourceSupport());
        }

        @Override
        public support.Lifecycle getLifecycle() {
            // getLifecycle and getRemoteConfig2 both forward the deps' getLifecycle().
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getLifecycle());
        }

        @Override
        public rest.LoyalCardRestClient getLoyalCardRestClient() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getLoyalCardRestClient());
        }

        @Override
        public banner.MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getMessageBannerManager());
        }

        @Override
        public smsretriever.Clock2 getMetrics() {
            // Same deps member as getClock2().
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getClock2());
        }

        @Override
        public banner.MessageBannerManager getNetwork() {
            // Forwards the deps' message banner manager, as getMessageBannerManager() does.
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getMessageBannerManager());
        }

        @Override
        public app.card4.NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getNewsDao());
        }

        @Override
        public api.NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getNorviTecRestClient());
        }

        @Override
        public support.SendOtpSourceSupport getNotifications() {
            // Forwards the deps' getSendOtpSourceSupport(), as getSendOtpSourceSupport() below
            // does.
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getSendOtpSourceSupport());
        }

        @Override
        public analytics3.AnalyticsManager getNotifications2() {
            // Forwards the deps' analytics manager, the same member that getAnalyticsManager()
            // returns.
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getAnalyticsManager());
        }

        @Override
        public app.permissions2.PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getPermissionRequester());
        }

        @Override
        public support.PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getPhoneNumberSourceSupport());
        }

        @Override
        public network.PromotionRestClient getPromotionRestClient() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getPromotionRestClient());
        }

        @Override
        public support.Lifecycle getRemoteConfig2() {
            // Same deps member as getLifecycle().
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getLifecycle());
        }

        @Override
        public support.CardReorderSupport getRepository() {
            // Forwards the deps' card reorder support, as getCardReorderSupport() does.
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getCardReorderSupport());
        }

        @Override
        public app.request.RequestHandler getRequestHandler() {
            // Only this getter reads the request handler; a child asking for it fails at this call
            // if the deps returns null.
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getRequestHandler());
        }

        @Override
        public core.resources.ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getResourceManager());
        }

        @Override
        public app.review.ReviewHost getReviewManager() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getReviewManager());
        }

        @Override
        public api.SelriRenRestClient getSelriRenRestClient() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getSelriRenRestClient());
        }

        @Override
        public support.SendOtpSourceSupport getSendOtpSourceSupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getSendOtpSourceSupport());
        }

        @Override
        public api.NorviTecRestClient getSettings() {
            // Forwards the deps' NorviTec client, the same member that getNorviTecRestClient()
            // returns.
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getNorviTecRestClient());
        }

        @Override
        public app.launch.ActivityLauncher getStorage() {
            // Forwards the deps' activity launcher, as getActivityLauncher() does.
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getActivityLauncher());
        }

        @Override
        public com.arkivanov.mvikotlin.core.store.StoreFactory getStorage2() {
            // Forwards the same store factory as getStoreFactory(); the store in initialize()
            // reads it through getStoreFactory() instead.
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getStoreFactory());
        }

        @Override
        public com.arkivanov.mvikotlin.core.store.StoreFactory getStoreFactory() {
            // Called by the store provider in initialize(), once, when the store is first built;
            // child builders may call it again through this component.
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getStoreFactory());
        }

        @Override
        public app.card4.SyncRepository getSyncRepository() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getSyncRepository());
        }

        @Override
        public network.VoucherRestClient getVoucherRestClient() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getVoucherRestClient());
        }

        /**
         * This getter and the six after it each forward a deps member that no other getter reads;
         * a child asking for any of them fails at that call if the deps returns null.
         */
        @Override
        public prefs.Preferences getPreferences() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getPreferences());
        }

        @Override
        public support.LogoutSupport getLogoutSupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getLogoutSupport());
        }

        @Override
        public api.AuthRestClient getAuthRestClient() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getAuthRestClient());
        }

        @Override
        public biometrics.BiometricsSupport getBiometricsSupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getBiometricsSupport());
        }

        @Override
        public support.Navigator getNavigator() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getNavigator());
        }

        @Override
        public network.BralaRoRestClient getBralaRoRestClient() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getBralaRoRestClient());
        }

        @Override
        public pincode.PinCodeSource getPinCodeSource() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsDeps.getPinCodeSource());
        }
    }
}

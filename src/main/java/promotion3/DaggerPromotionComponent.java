/*
 * Builds the voucher details graph for one host, deps object and voucher payload. factory() hands
 * out a creator, create rejects null arguments, and the component builds its router, store and rib
 * lazily, the first time each is asked for. The rib and the stack plugin are handed the same
 * cached router and store, one of each per component. Every dependency getter forwards to the deps
 * object on each call and fails fast when it returns null. The router's child builders receive
 * this component itself.
 */
package promotion3;

import analytics3.AnalyticsManager;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.cards3.ComponentBuilder;
import app.launch.ActivityLauncher;
import app.vouchers.StackComponent;
import app.vouchers.VoucherPayload;
import app.vouchers.VoucherRib;
import app.vouchers.VoucherRibImpl;
import app.vouchers.VoucherRouter;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import network.VoucherRestClient;
import presenter.ScreenFactory;
import rib.RibHost;
import support.LanguageSourceSupport;
import ui.coupon.CouponBuilder;
import voucher7.StoreHolder;
import voucher7.VoucherIntentHandler;
import voucher7.VoucherStore;

/**
 * The voucher details' graph ({@link PromotionComponent}), written in the form Dagger generates: the
 * host, the deps and the voucher are bound instances; the router (over the card QR, the voucher
 * overview and the coupon QR, each built with this graph as its deps), the connector, the store and
 * the rib are single per component; the stack binder is its plugin.
 */
public final class DaggerPromotionComponent {
    private DaggerPromotionComponent() {
    }

    /**
     * Each call returns a new creator with no fields of its own; a separate graph is made per
     * create call, and none is shared between calls.
     */
    public static PromotionComponent.Creator factory() {
        return new Factory();
    }

    private static final class Factory implements PromotionComponent.Creator {
        /**
         * Checks all three arguments before building, so a null host, deps or payload throws
         * NullPointerException here rather than later inside a provider; nothing is read from deps
         * at this point.
         */
        @Override
        public PromotionComponent create(RibHost buildContext, PromotionDeps promotionDetailsDeps,
                VoucherPayload requestInfo) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(promotionDetailsDeps);
            Preconditions.checkNotNull(requestInfo);
            return new ComponentImpl(buildContext, promotionDetailsDeps, requestInfo);
        }
    }

    /**
     * One graph instance: it holds the three bound values for its whole life and four providers
     * that initialize fills once, from the constructor.
     */
    private static final class ComponentImpl implements PromotionComponent {
        private final RibHost buildContext;

        private final PromotionDeps deps;

        private final VoucherPayload payload;

        private Provider<VoucherRouter> routerProvider;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<StoreHolder> storeProvider;

        private Provider<VoucherRibImpl> ribProvider;

        private ComponentImpl(RibHost buildContextParam, PromotionDeps depsParam, VoucherPayload payloadParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.payload = payloadParam;
            initialize();
        }

        /**
         * Only wraps factories; nothing is built here. DoubleCheck makes each provider build on
         * its first get() and return that same instance afterwards, so one component has one
         * router, cache holder, store and rib. The lambdas read the provider fields when they are
         * invoked, not when created, so the rib provider finds the others set whatever the order
         * of these assignments.
         */
        private void initialize() {
            // The three child builders are created together with the router, on its first request,
            // each given this component as the source of what it needs.
            this.routerProvider = DoubleCheck.provider(() -> new VoucherRouter(buildContext, payload,
                    new ComponentBuilder(this), new ScreenFactory(this), new CouponBuilder(this)));
            // Used only by the rib provider below; constructed with a null argument.
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            // The store factory is read from deps when the store is first requested, so a null
            // factory throws at that moment, not at create. The intent handler is new per store,
            // and the store is cached, so there is one handler per component.
            this.storeProvider = DoubleCheck.provider(() -> new VoucherStore(new VoucherIntentHandler(),
                    getStoreFactory()));
            // Java evaluates these arguments left to right, so asking for the rib builds any of
            // the router, cache holder and store not built yet, in that order; later calls reuse
            // all four.
            this.ribProvider = DoubleCheck.provider(() -> new VoucherRibImpl(buildContext, routerProvider.get(),
                    cacheHolderProvider.get(), storeProvider.get()));
        }

        /**
         * Returns the cached rib, so repeated calls give the same object; the first call is where
         * the lazy wiring runs and where a null dependency surfaces.
         */
        @Override
        public VoucherRib getFeatureDeps() {
            return ribProvider.get();
        }

        /**
         * Each call makes a new StackComponent and a new immutable one-element set, but binds the
         * same cached router and store the rib uses. Calling this before getFeatureDeps therefore
         * builds those two early, and the rib reuses them later.
         */
        @Override
        public Set<PluginComponent> getSubscriptions() {
            return Collections.<PluginComponent>singleton(
                    new StackComponent(buildContext, routerProvider.get(), storeProvider.get()));
        }

        /**
         * Like each getter below, reads deps anew on every call with no caching, and throws
         * NullPointerException if deps returns null instead of passing the null on.
         */
        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(deps.getActivityLauncher());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalyticsManager());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getLanguageSourceSupport());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(deps.getNewsDao());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public VoucherRestClient getVoucherRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getVoucherRestClient());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }

        /**
         * The only dependency getter this class calls itself, from the store provider.
         */
        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public app.card4.SyncRepository getSyncRepository() {
            return Preconditions.checkNotNullFromComponent(deps.getSyncRepository());
        }

        @Override
        public api.BankCardRestClient getBankCardRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getBankCardRestClient());
        }

        @Override
        public support.PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getPhoneNumberSourceSupport());
        }

        @Override
        public app.card4.BrariRaEntityDao getBrariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(deps.getBrariRaEntityDao());
        }

        @Override
        public api.SelriRenRestClient getSelriRenRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getSelriRenRestClient());
        }

        @Override
        public support.CardReorderSupport getCardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getCardReorderSupport());
        }

        @Override
        public support.SendOtpSourceSupport getSendOtpSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getSendOtpSourceSupport());
        }

        @Override
        public smsretriever.Clock2 getClock2() {
            return Preconditions.checkNotNullFromComponent(deps.getClock2());
        }

        @Override
        public api.NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getNorviTecRestClient());
        }

        @Override
        public support.Lifecycle getLifecycle() {
            return Preconditions.checkNotNullFromComponent(deps.getLifecycle());
        }

        @Override
        public analytics3.AnalyticsPendingEventsManager getAnalyticsPendingEventsManager() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalyticsPendingEventsManager());
        }

        @Override
        public support.BalanceVisibilitySupport getBalanceVisibilitySupport() {
            return Preconditions.checkNotNullFromComponent(deps.getBalanceVisibilitySupport());
        }

        @Override
        public support.TaxCashbackSupport getBralaRoSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getBralaRoSupport());
        }

        @Override
        public rest.LoyalCardRestClient getLoyalCardRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getLoyalCardRestClient());
        }

        @Override
        public app.permissions2.PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(deps.getPermissionRequester());
        }

        @Override
        public prefs.Preferences getPreferences() {
            return Preconditions.checkNotNullFromComponent(deps.getPreferences());
        }

        @Override
        public support.LogoutSupport getLogoutSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getLogoutSupport());
        }

        @Override
        public api.AuthRestClient getAuthRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getAuthRestClient());
        }

        @Override
        public biometrics.BiometricsSupport getBiometricsSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getBiometricsSupport());
        }

        @Override
        public support.Navigator getNavigator() {
            return Preconditions.checkNotNullFromComponent(deps.getNavigator());
        }

        @Override
        public network.BralaRoRestClient getBralaRoRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getBralaRoRestClient());
        }

        /**
         * Like every getter here except getStoreFactory, nothing in this class calls it; it is
         * reachable through the component interface that the router's builders receive as this.
         */
        @Override
        public pincode.PinCodeSource getPinCodeSource() {
            return Preconditions.checkNotNullFromComponent(deps.getPinCodeSource());
        }
    }
}

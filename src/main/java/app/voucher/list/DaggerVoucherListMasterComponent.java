/*
 * Builds the voucher list's dependency graph from a host, a deps object and a payload.
 * factory().create() rejects null inputs and constructs the implementation, whose initialize()
 * wires lazily built, memoised providers for the router, the cache holder, the store and the node.
 * The node pulls the other three on first use, so all of them share single instances within one
 * component. Every other getter forwards to the deps object and throws if it returns null.
 * Builders handed this component reach app-wide services through those getters.
 */
package app.voucher.list;

import analytics3.AnalyticsManager;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.launch.ActivityLauncher;
import app.request.RequestHandler;
import app.review.ReviewHost;
import app.router.bind.TordaRoComponent;
import app.router.bind.VoucherListComponent;
import app.router.bind.VoucherListNode;
import app.router.bind.VoucherListRouter;
import app.router.bind.VoucherPayload;
import app.stack2.LotteryBuilder;
import app.voucher.VoucherComponent;
import app.voucher2.SingletonProvider;
import app.voucher2.VoucherStore;
import app.vouchers.VoucherBuilder;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import network.PromotionRestClient;
import network.VoucherRestClient;
import rib.RibHost;
import support.AppReviewSupport;
import support.LanguageSourceSupport;

/**
 * The voucher list's graph ({@link VoucherListMasterComponent}), written in the form Dagger
 * generates: the host, the deps and the payload are bound instances; the router (over the lottery,
 * the voucher details and the voucher list screen, each built with this graph as its deps), the
 * connector, the store and the node are single per component; the plugin binds the store to the
 * router and its children.
 */
public final class DaggerVoucherListMasterComponent {
    /**
     * Never instantiated; factory() is the only entry point.
     */
    private DaggerVoucherListMasterComponent() {
    }

    /**
     * Returns a new stateless factory on each call. Each component it creates gets its own
     * providers, so two components share no router, store or node.
     */
    public static VoucherListMasterComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements VoucherListMasterComponent.Factory {
        @Override
        public VoucherListMasterComponent create(RibHost buildContext, VoucherListDeps voucherListMasterDeps,
                VoucherPayload payload) {
            // A null host, deps or payload throws here at creation, before any provider is built,
            // instead of on some later first use.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(voucherListMasterDeps);
            Preconditions.checkNotNull(payload);
            return new VoucherListMasterComponentImpl(buildContext, voucherListMasterDeps, payload);
        }
    }

    /**
     * Instances are created only by Factory.create, and initialize() runs in the constructor, so
     * every provider field is set before any getter can be called.
     */
    private static final class VoucherListMasterComponentImpl implements VoucherListMasterComponent {
        private final RibHost buildContext;

        private final VoucherListDeps deps;

        private final VoucherPayload payload;

        /**
         * Each provider field is wrapped in DoubleCheck in initialize(). Its value is built once,
         * on the first get(), and the same instance is returned after that, including across
         * threads.
         */
        private Provider<VoucherListRouter> routerProvider;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<VoucherStore> storeProvider;

        private Provider<VoucherListNode> nodeProvider;

        private VoucherListMasterComponentImpl(RibHost buildContextParam, VoucherListDeps depsParam,
                VoucherPayload payloadParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.payload = payloadParam;
            initialize();
        }

        private void initialize() {
            // Passing this while the constructor is still running causes no harm here, because the
            // lambda runs only on the first get(), after initialize() has assigned every field.
            this.routerProvider = DoubleCheck.provider(() -> new VoucherListRouter(buildContext, payload,
                    new LotteryBuilder(this), new VoucherBuilder(this), new VoucherComponent(this)));
            // The holder is built with a null argument. Because it is memoised, the node always
            // gets this one holder.
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            // getStoreFactory() is read from deps only when the store is first built, so a missing
            // store factory surfaces at that moment as a NullPointerException.
            this.storeProvider = DoubleCheck.provider(() -> new VoucherStore(SingletonProvider.newInstance(),
                    getStoreFactory()));
            // The node reads the router and store through their providers, so it holds the same
            // instances that getListeners() hands to the plugin, whichever is accessed first.
            this.nodeProvider = DoubleCheck.provider(() -> new VoucherListNode(buildContext, routerProvider.get(),
                    cacheHolderProvider.get(), storeProvider.get()));
        }

        @Override
        public VoucherListComponent getVoucherListComponent() {
            // Repeated calls return the same node, since nodeProvider is memoised.
            return nodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getListeners() {
            // A new TordaRoComponent is made on every call, but it wraps the memoised router and
            // store, so the plugin and the node act on the same objects. The returned set is
            // immutable and always holds exactly this one element.
            return Collections.<PluginComponent>singleton(
                    new TordaRoComponent(buildContext, routerProvider.get(), storeProvider.get()));
        }

        @Override
        public RequestHandler getRequestHandler() {
            // This getter and all the forwarding getters below hand back what deps returns and
            // throw NullPointerException on null. They keep no copy, so each call asks deps again.
            return Preconditions.checkNotNullFromComponent(deps.getRequestHandler());
        }

        @Override
        public AppReviewSupport getAppReviewSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getAppReviewSupport());
        }

        @Override
        public PromotionRestClient getPromotionRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getPromotionRestClient());
        }

        @Override
        public ReviewHost getReviewManager() {
            return Preconditions.checkNotNullFromComponent(deps.getReviewManager());
        }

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

        @Override
        public StoreFactory getStoreFactory() {
            // Besides serving outside callers, this getter is what the store provider uses when it
            // builds the VoucherStore.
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

        @Override
        public pincode.PinCodeSource getPinCodeSource() {
            // This is the last of the forwarding getters. Each one differs only in the deps method
            // it calls and its return type.
            return Preconditions.checkNotNullFromComponent(deps.getPinCodeSource());
        }
    }
}

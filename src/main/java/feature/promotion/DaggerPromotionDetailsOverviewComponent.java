/*
 * Builds the lottery game's screen from a host, parent dependencies and the lottery card being
 * shown, and builds each part only when it is first asked for. The factory null-checks all three
 * and makes one graph, whose constructor registers five memoizing providers keyed by integer id in
 * a single switch. The node pulls the router, the timer, the cache holder and the payload
 * component. The payload component is built from a view model that receives the same cached timer
 * and the card. Two helper methods are not cached, so what they build depends on who calls them.
 */
package feature.promotion;

import analytics3.AnalyticsManager;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.launch.ActivityLauncher;
import app.payload.PayloadComponentFactory;
import app.request.RequestHandler;
import app.review.ReviewHost;
import app.stack2.LotteryCard;
import app.stack2.LotteryComponent;
import app.stack2.LotteryNode;
import app.stack2.LotteryRouter;
import app.stack2.StackComponent;
import app.voucher3.VoucherBuilder;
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
import promotion.lottery.PayloadComponent;
import promotion.lottery.PromotionViewModel;
import rib.RibHost;
import support.AppReviewSupport;
import timing.ElapsedTimer;

/**
 * The lottery game's graph, written out in the form Dagger generates: factory().create(host, deps,
 * card) makes one ComponentImpl; its connector, timer, store, overlay router and node are scoped
 * to it, and the store itself is kept in the host's instance keeper.
 */
public final class DaggerPromotionDetailsOverviewComponent {
    private DaggerPromotionDetailsOverviewComponent() {
    }

    public static PromotionDetailsOverviewComponent.Creator factory() {
        return new Factory();
    }

    private static final class Factory implements PromotionDetailsOverviewComponent.Creator {
        @Override
        public PromotionDetailsOverviewComponent create(RibHost buildContext,
                PromotionDetailsOverviewDeps deps, LotteryCard lotteryCard) {
            // Any null throws NullPointerException before the graph exists; the card is then held
            // for the graph's lifetime and passed to both the view model and the payload factory.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(lotteryCard);
            return new ComponentImpl(deps, buildContext, lotteryCard);
        }
    }

    private static final class ComponentImpl implements PromotionDetailsOverviewComponent {
        private final PromotionDetailsOverviewDeps deps;

        private final RibHost buildContext;

        private final LotteryCard lotteryCard;

        /**
         * This field initializer runs before the constructor body, so initialize() can already
         * pass it on.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<ElapsedTimer> elapsedTimerProvider;

        private Provider<PayloadComponent> payloadComponentProvider;

        private Provider<LotteryRouter> lotteryRouterProvider;

        private Provider<LotteryNode> lotteryNodeProvider;

        private ComponentImpl(PromotionDetailsOverviewDeps depsParam, RibHost buildContextParam,
                LotteryCard lotteryCardParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            this.lotteryCard = lotteryCardParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // These ids must match the cases in get(); DoubleCheck caches the first result, so
            // each binding is built once per graph.
            this.cacheHolderProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 0));
            this.elapsedTimerProvider = DoubleCheck.provider(new SwitchingProvider<ElapsedTimer>(componentImpl, 1));
            this.payloadComponentProvider = DoubleCheck.provider(new SwitchingProvider<PayloadComponent>(componentImpl, 2));
            this.lotteryRouterProvider = DoubleCheck.provider(new SwitchingProvider<LotteryRouter>(componentImpl, 3));
            this.lotteryNodeProvider = DoubleCheck.provider(new SwitchingProvider<LotteryNode>(componentImpl, 4));
        }

        /**
         * Builds a new view model on each call; only case 2 calls it and that case is cached, so
         * each graph gets one view model, holding the same elapsed timer as the node.
         */
        private PromotionViewModel promotionViewModel() {
            return new PromotionViewModel(getActivityLauncher(), getAnalyticsManager(),
                    elapsedTimerProvider.get(), getReviewManager(), getAppReviewSupport(),
                    getDispatcherProvider(), getRequestHandler(), getMessageBannerManager(),
                    lotteryCard, getPromotionRestClient(), getResourceManager());
        }

        /**
         * Builds a new plugin on each call, yet every plugin holds the cached router and payload
         * component.
         */
        private StackComponent stackComponent() {
            return new StackComponent(buildContext, lotteryRouterProvider.get(), payloadComponentProvider.get());
        }

        @Override
        public LotteryComponent getFeatureComponent() {
            // The first call runs case 4 and builds the whole chain below the node.
            return lotteryNodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getAvailableTypes() {
            // Each call wraps a newly built StackComponent, so two calls yield different plugin
            // instances over the same router and payload component.
            return Collections.<PluginComponent>singleton(stackComponent());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // A null from deps raises NullPointerException; each call reads deps again, with no
            // caching.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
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
        public AppReviewSupport getAppReviewSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getAppReviewSupport());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public PromotionRestClient getPromotionRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getPromotionRestClient());
        }

        @Override
        public RequestHandler getRequestHandler() {
            return Preconditions.checkNotNullFromComponent(deps.getRequestHandler());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }

        @Override
        public ReviewHost getReviewManager() {
            return Preconditions.checkNotNullFromComponent(deps.getReviewManager());
        }

        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ComponentImpl componentImpl;

            /**
             * Only 0 to 4 are assigned in initialize.
             */
            private final int id;

            SwitchingProvider(ComponentImpl componentImpl, int id) {
                this.componentImpl = componentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                ComponentImpl c = componentImpl;
                switch (id) {
                    case 0:
                        // Cases 0 and 1 need nothing from the graph.
                        return (T) new CacheHolder();
                    case 1:
                        return (T) new ElapsedTimer();
                    case 2:
                        // The arguments are evaluated left to right: promotionViewModel() runs
                        // first and builds the timer through case 1, then the card and the store
                        // factory are read.
                        return (T) PayloadComponentFactory.INSTANCE.create(c.buildContext,
                                c.promotionViewModel(), c.lotteryCard, c.getStoreFactory());
                    case 3:
                        // The voucher builder gets this graph as its deps, so what the router
                        // opens resolves its needs through these getters.
                        return (T) new LotteryRouter(c.buildContext, new VoucherBuilder(c));
                    case 4:
                        // Example: the first getFeatureComponent builds the router (case 3), the
                        // timer (case 1), the cache holder (case 0) and the payload component
                        // (case 2). Case 2 reuses the timer, so the node and the view model see
                        // one ElapsedTimer.
                        return (T) new LotteryNode(c.buildContext, c.lotteryRouterProvider.get(),
                                c.elapsedTimerProvider.get(), c.cacheHolderProvider.get(),
                                c.payloadComponentProvider.get());
                    default:
                        // Reached only for an id that initialize never assigns.
                        throw new AssertionError(id);
                }
            }
        }
    }
}

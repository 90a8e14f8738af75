/*
 * Builds the object graph for the promotion overview screen from three inputs: a host, a deps
 * object and a config. factory().create(...) null-checks the three inputs and builds a
 * ComponentImpl, whose initialize() sets up lazy providers without building anything yet. The
 * first getLotteryView() or getItems() call builds the router and the store; getLotteryView() also
 * builds the connector. Each later call reuses those instances, so the presenter and the stack
 * plugin share one router and one store. Every service is read from the deps through a
 * null-checking getter at the moment a provider needs it.
 */
package feature.promotion.overview;

import analytics3.AnalyticsManager;
import analytics3.AnalyticsPendingEventsManager;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.launch.ActivityLauncher;
import app.lottery.activity.LotteryPresenter;
import app.lottery.activity.LotteryView;
import app.lottery.activity.PromotionDetailsOverviewComponent;
import app.lottery.activity.PromotionOverviewConfig;
import app.lottery.activity.StackComponent;
import app.pincode.rib.PinCodeComponentBuilder;
import app.processor.NetworkProviderFactory;
import app.promotion2.Processor;
import app.promotion2.PromotionDetailViewModel;
import app.request.RequestHandler;
import app.voucher3.VoucherBuilder;
import app.webpage2.WebPageComponentBuilder;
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
import rib.RibHost;
import support.LanguageSourceSupport;

/**
 * The promotion overview's graph ({@link PromotionOverviewComponent}), written in the form Dagger
 * generates: the host, the deps and the overview's config are bound instances; the connector, the
 * store (through {@link NetworkProviderFactory}), the router and the screen are single per
 * component. The router's add-card prompt, prize modal and web page take this component as their
 * deps.
 */
public final class DaggerPromotionOverviewComponent {
    /**
     * Never instantiated; the only way in is factory().
     */
    private DaggerPromotionOverviewComponent() {
    }

    /**
     * Returns a new stateless Factory on each call, so callers may keep or discard it freely.
     */
    public static PromotionOverviewComponent.ComponentFactory factory() {
        return new Factory();
    }

    private static final class Factory implements PromotionOverviewComponent.ComponentFactory {
        @Override
        public PromotionOverviewComponent create(RibHost buildContext,
                PromotionOverviewDeps promotionDetailsOverviewDeps, PromotionOverviewConfig config) {
            // Each null input throws NullPointerException here, before any ComponentImpl or
            // provider exists.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(promotionDetailsOverviewDeps);
            Preconditions.checkNotNull(config);
            return new ComponentImpl(buildContext, promotionDetailsOverviewDeps, config);
        }
    }

    private static final class ComponentImpl implements PromotionOverviewComponent {
        private final RibHost buildContext;

        private final PromotionOverviewDeps promotionDetailsOverviewDeps;

        private final PromotionOverviewConfig config;

        /**
         * Scoped through DoubleCheck in initialize(), so the presenter always gets the same
         * CacheHolder for the life of this component.
         */
        private Provider<CacheHolder> cacheHolderProvider;

        /**
         * Not wrapped in DoubleCheck, so every get() builds a new PromotionDetailViewModel and
         * re-reads each service from the deps. How many times that happens depends on how
         * NetworkProviderFactory uses it.
         */
        private Provider<PromotionDetailViewModel> executorProvider;

        private Provider<Processor> storeProvider;

        private Provider<PromotionDetailsOverviewComponent> routerProvider;

        private Provider<LotteryPresenter> screenProvider;

        private ComponentImpl(RibHost buildContextParam, PromotionOverviewDeps depsParam,
                PromotionOverviewConfig configParam) {
            this.buildContext = buildContextParam;
            this.promotionDetailsOverviewDeps = depsParam;
            this.config = configParam;
            // initialize() has to run before any getter, because getLotteryView() and getItems()
            // dereference the provider fields it assigns. The lambdas read buildContext and config
            // only when they run, so they see the values set above.
            initialize();
        }

        private void initialize() {
            // DoubleCheck memoizes the first result, so the lambda runs at most once even if get()
            // races across threads.
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            this.executorProvider = () -> new PromotionDetailViewModel(getActivityLauncher(),
                    getAnalyticsManager(), getAnalyticsPendingEventsManager(), getDispatcherProvider(),
                    getRequestHandler(), getLanguageSourceSupport(), getNewsDao(), getMessageBannerManager(),
                    config, getPromotionRestClient(), getResourceManager());
            // The host and the store factory go in as suppliers, so the deps' store factory is
            // null-checked only when the store is first built, not here.
            this.storeProvider = DoubleCheck.provider(NetworkProviderFactory.of(
                    () -> buildContext, executorProvider, this::getStoreFactory));
            // Each child builder gets this component, so a child's service lookups pass through
            // the null-checking getters below rather than reaching the deps directly.
            this.routerProvider = DoubleCheck.provider(() -> new PromotionDetailsOverviewComponent(
                    buildContext, new PinCodeComponentBuilder(this), new VoucherBuilder(this),
                    new WebPageComponentBuilder(this)));
            // The arguments are evaluated left to right, so the first call builds the router, then
            // the connector, then the store (and through it the executor).
            this.screenProvider = DoubleCheck.provider(() -> new LotteryPresenter(
                    buildContext, routerProvider.get(), cacheHolderProvider.get(), storeProvider.get()));
        }

        @Override
        public LotteryView getLotteryView() {
            // The first call triggers the whole build chain described in initialize(); later calls
            // return the same presenter.
            return screenProvider.get();
        }

        @Override
        public Set<PluginComponent> getItems() {
            // Each call makes a new StackComponent and a new immutable one-element set, but the
            // router and the store come from the scoped providers. The plugin therefore drives the
            // same instances as the presenter, and adding to the returned set throws
            // UnsupportedOperationException.
            return Collections.<PluginComponent>singleton(
                    new StackComponent(buildContext, routerProvider.get(), storeProvider.get()));
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            // Reads the deps on every call, with no caching here; a null from the deps throws
            // NullPointerException at this point.
            return Preconditions.checkNotNullFromComponent(promotionDetailsOverviewDeps.getActivityLauncher());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsOverviewDeps.getAnalyticsManager());
        }

        @Override
        public AnalyticsPendingEventsManager getAnalyticsPendingEventsManager() {
            return Preconditions.checkNotNullFromComponent(
                    promotionDetailsOverviewDeps.getAnalyticsPendingEventsManager());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsOverviewDeps.getDispatcherProvider());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsOverviewDeps.getLanguageSourceSupport());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsOverviewDeps.getMessageBannerManager());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsOverviewDeps.getNewsDao());
        }

        @Override
        public PromotionRestClient getPromotionRestClient() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsOverviewDeps.getPromotionRestClient());
        }

        @Override
        public RequestHandler getRequestHandler() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsOverviewDeps.getRequestHandler());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(promotionDetailsOverviewDeps.getResourceManager());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Called through the method reference in initialize(), so a null store factory
            // surfaces only when the store is first built.
            return Preconditions.checkNotNullFromComponent(promotionDetailsOverviewDeps.getStoreFactory());
        }
    }
}

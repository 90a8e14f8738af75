/*
 * Builds the promotion activity's graph. factory() hands out a Factory whose create checks its
 * arguments and makes one ComponentImpl. Its initialize() wires four cached providers: a cache
 * holder, the store (a PromotionExecutor over deps members and the card), the router, and the
 * screen over all three. The screen from getLanreNoComponent() and the plugin from
 * getDependencies() are built over the same cached router and store, so both drive one set of
 * instances. The forwarding getters read the deps afresh on every call.
 */
package app.promotion3;

import analytics3.AnalyticsManager;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.lanreno.CardModel;
import app.lanreno.LanreNoComponent;
import app.lanreno.LanreNoComponentImpl;
import app.lanreno.LanreNoRouter;
import app.lanreno.VoucherHubComponent;
import app.launch.ActivityLauncher;
import app.request.RequestHandler;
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
import promotion2.PromotionExecutor;
import promotion2.PromotionStore;
import rib.RibHost;
import support.LanguageSourceSupport;

/**
 * The promotion activity's graph ({@link PromotionComponent}), written in the form Dagger
 * generates: the host, the deps and the activity's card are bound instances; the connector, the
 * store, the router and the screen are single per component. The router's prize modal takes this
 * component as its deps.
 */
public final class DaggerPromotionComponent {
    private DaggerPromotionComponent() {
    }

    public static PromotionComponent.Creator factory() {
        return new Factory();
    }

    private static final class Factory implements PromotionComponent.Creator {
        @Override
        public PromotionComponent create(RibHost buildContext, PromotionActivityDeps deps,
                CardModel payload) {
            // Arguments are checked in order; the first null one throws and no component is made.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(payload);
            return new ComponentImpl(buildContext, deps, payload);
        }
    }

    private static final class ComponentImpl implements PromotionComponent {
        private final RibHost buildContext;

        private final PromotionActivityDeps deps;

        private final CardModel payload;

        /**
         * Assigned in initialize(); nothing behind these providers is built until its first get().
         */
        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<PromotionStore> storeProvider;

        private Provider<LanreNoRouter> routerProvider;

        private Provider<LanreNoComponentImpl> screenProvider;

        private ComponentImpl(RibHost buildContextParam, PromotionActivityDeps depsParam,
                CardModel payloadParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.payload = payloadParam;
            initialize();
        }

        private void initialize() {
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            // The card goes both to the executor and to the store itself; the deps getters run
            // inside the lambda, so a null member fails on the store's first get().
            this.storeProvider = DoubleCheck.provider(() -> new PromotionStore(
                    new PromotionExecutor(getActivityLauncher(), getAnalyticsManager(), getDispatcherProvider(),
                            getRequestHandler(), getLanguageSourceSupport(), getMessageBannerManager(), payload,
                            getPromotionRestClient(), getResourceManager()),
                    payload, buildContext.getStateKeeper(), getStoreFactory()));
            // The router is cached, so its VoucherBuilder is made once, when the router is first
            // built, and holds this component.
            this.routerProvider = DoubleCheck.provider(() -> new LanreNoRouter(buildContext, new VoucherBuilder(this)));
            // Building the screen builds the router, cache holder and store first, in that order,
            // if they do not exist yet.
            this.screenProvider = DoubleCheck.provider(() -> new LanreNoComponentImpl(
                    buildContext, routerProvider.get(), cacheHolderProvider.get(), storeProvider.get()));
        }

        @Override
        public LanreNoComponent getLanreNoComponent() {
            // The same screen on every call within one component.
            return screenProvider.get();
        }

        @Override
        public Set<PluginComponent> getDependencies() {
            // A new VoucherHubComponent is made on every call, but over the cached router and
            // store, so it acts on the same instances as the screen.
            return Collections.<PluginComponent>singleton(
                    new VoucherHubComponent(buildContext, routerProvider.get(), storeProvider.get()));
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            // Read from the deps on each call with no caching; a null result throws from
            // checkNotNullFromComponent.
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
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public PromotionRestClient getPromotionRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getPromotionRestClient());
        }

        @Override
        public RequestHandler getRequestHandler() {
            // In this graph only the executor reads the request handler, once, when the store is
            // first built.
            return Preconditions.checkNotNullFromComponent(deps.getRequestHandler());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Read by the store provider; since that provider caches the store, this runs once per
            // store creation.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }
    }
}

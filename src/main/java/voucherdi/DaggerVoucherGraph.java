/*
 * Builds the voucher list screen's objects: factory() returns a Factory whose create rejects a
 * null host, deps or list and makes one VoucherGraphImpl. initialize wires four cached providers.
 * getRib pulls the screen, which pulls the router, the connector and the store in that order, and
 * getPlugins reuses the same router and store. The store's executor reads the analytics and the
 * request handler through this graph's getters, which go to the deps on each call. The executor
 * and the store both hold the list passed to create.
 */
package voucherdi;

import analytics3.AnalyticsManager;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.launch.ActivityLauncher;
import app.request.RequestHandler;
import app.stack.TordaRoComponent;
import app.stack.VoucherListComponent;
import app.stack.VoucherListModel;
import app.stack.VoucherListRouterOverlay;
import app.stack.VoucherListView;
import app.voucher.VoucherExecutor;
import app.voucher.VoucherStore;
import app.voucher3.VoucherBuilder;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The voucher list screen's graph ({@link VoucherGraph}), written in the form Dagger generates: the
 * host, the deps and the list are bound instances; the overlay router (over the voucher's prize
 * modal, built with this graph as its deps), the connector, the store and the screen are single per
 * component; the plugin binds the store to the overlay.
 */
public final class DaggerVoucherGraph {
    private DaggerVoucherGraph() {
    }

    public static VoucherGraph.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements VoucherGraph.Factory {
        @Override
        public VoucherGraph create(RibHost buildContext, VoucherDeps deps, VoucherListModel payload) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(payload);
            return new VoucherGraphImpl(buildContext, deps, payload);
        }
    }

    private static final class VoucherGraphImpl implements VoucherGraph {
        private final RibHost buildContext;

        private final VoucherDeps deps;

        private final VoucherListModel payload;

        private Provider<VoucherListRouterOverlay> routerProvider;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<VoucherStore> storeProvider;

        private Provider<VoucherListComponent> ribProvider;

        private VoucherGraphImpl(RibHost buildContextParam, VoucherDeps depsParam, VoucherListModel payloadParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.payload = payloadParam;
            initialize();
        }

        private void initialize() {
            // Inside the lambda, this is the enclosing VoucherGraphImpl, so the overlay's child
            // builder gets this graph as its deps; the builder is created only when the router is
            // first requested.
            this.routerProvider = DoubleCheck.provider(() -> new VoucherListRouterOverlay(buildContext,
                    new VoucherBuilder(this)));
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            // The executor is built with the list as well as the store, and the analytics and
            // request handler are read from the deps when the store is first requested.
            this.storeProvider = DoubleCheck.provider(() -> new VoucherStore(
                    new VoucherExecutor(getAnalyticsManager(), getRequestHandler(), payload), payload,
                    getStoreFactory()));
            this.ribProvider = DoubleCheck.provider(() -> new VoucherListComponent(buildContext,
                    routerProvider.get(), cacheHolderProvider.get(), storeProvider.get()));
        }

        @Override
        public VoucherListView getRib() {
            return ribProvider.get();
        }

        @Override
        public Set<PluginComponent> getPlugins() {
            // Every call makes a new TordaRoComponent and a new set, though the router and store
            // inside are the cached ones shared with the screen.
            return Collections.<PluginComponent>singleton(
                    new TordaRoComponent(buildContext, routerProvider.get(), storeProvider.get()));
        }

        @Override
        public RequestHandler getRequestHandler() {
            // checkNotNullFromComponent throws if the deps return null, and nothing here is
            // cached.
            return Preconditions.checkNotNullFromComponent(deps.getRequestHandler());
        }

        @Override
        public StoreFactory getStoreFactory() {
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
    }
}

/*
 * Builds the market page's object graph from a RibHost, the parent's CatalogProductSourceDeps and
 * a MarketInfo. The builder null-checks all three and passes them to one ComponentImpl. Its
 * initialize wraps four SwitchingProviders in DoubleCheck, so each object is made at most once per
 * component, on first request. Calling getInteractor pulls the whole chain: the presenter asks for
 * the connector and the store, the store asks for the executor, and the executor reads the
 * launcher and analytics from the deps. The three pass-through getters read the deps again on
 * every call.
 */
package app.catalog5;

import analytics3.AnalyticsManager;
import app.cache.CacheHolder;
import app.catalog.source.ProductExecutor;
import app.catalog.source.ProductSourceStore;
import app.launch.ActivityLauncher;
import app.market.CatalogStoreComponent;
import app.market.MarketInfo;
import app.market.MarketPresenter;
import app.store3.EmptyFactory;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The graph of {@link CatalogProductSourceBuilder}, written in the form Dagger generates: one
 * ComponentImpl per builder().build(...). The executor, the store, the connector and the presenter
 * are single per graph.
 */
public final class DaggerCatalogProductSourceComponent {
    private DaggerCatalogProductSourceComponent() {
    }

    /**
     * Each call returns a fresh Builder, and each build returns a new ComponentImpl with its own
     * providers, so two builds never share an executor, store or presenter.
     */
    public static CatalogProductSourceBuilder.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements CatalogProductSourceBuilder.Builder {
        @Override
        public CatalogProductSourceBuilder build(RibHost buildContext, CatalogProductSourceDeps deps, MarketInfo marketInfo) {
            // The null checks run first, so a missing argument fails here at build time rather
            // than later inside a provider's get.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(marketInfo);
            return new ComponentImpl(deps, buildContext, marketInfo);
        }
    }

    private static final class ComponentImpl implements CatalogProductSourceBuilder {
        private final CatalogProductSourceDeps deps;

        private final RibHost buildContext;

        private final MarketInfo marketInfo;

        /**
         * This self-reference is handed to each SwitchingProvider so that it can reach the other
         * providers and the stored arguments.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<ProductExecutor> executorProvider;

        private Provider<ProductSourceStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<MarketPresenter> presenterProvider;

        private ComponentImpl(CatalogProductSourceDeps depsParam, RibHost buildContextParam, MarketInfo marketInfoParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            this.marketInfo = marketInfoParam;
            initialize();
        }

        /**
         * Nothing is constructed here. The ids 0 to 3 select the branch in SwitchingProvider.get,
         * so each id must match the type its provider is declared with, or the unchecked cast
         * fails at the caller.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
            this.executorProvider = DoubleCheck.provider(new SwitchingProvider<ProductExecutor>(componentImpl, 0));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<ProductSourceStore>(componentImpl, 1));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 2));
            this.presenterProvider = DoubleCheck.provider(new SwitchingProvider<MarketPresenter>(componentImpl, 3));
        }

        /**
         * The presenter serves as the interactor. The first call creates, in order, the connector,
         * the executor, the store and then the presenter; later calls return that same presenter.
         */
        @Override
        public CatalogStoreComponent getInteractor() {
            return presenterProvider.get();
        }

        /**
         * This value is not cached: each call goes back to the deps and throws if they return
         * null.
         */
        @Override
        public ActivityLauncher activityLauncher() {
            return Preconditions.checkNotNullFromComponent(deps.activityLauncher());
        }

        @Override
        public AnalyticsManager analyticsManager() {
            return Preconditions.checkNotNullFromComponent(deps.analyticsManager());
        }

        @Override
        public StoreFactory storeFactory() {
            return Preconditions.checkNotNullFromComponent(deps.storeFactory());
        }

        /**
         * One class serves all four bindings, and the id fixed at construction decides which
         * object get builds.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ComponentImpl componentImpl;

            private final int id;

            SwitchingProvider(ComponentImpl componentImpl, int id) {
                this.componentImpl = componentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                CatalogProductSourceDeps deps = componentImpl.deps;
                // The cases reach sibling objects through the component's DoubleCheck providers
                // instead of building them directly. This is how the store gets the single
                // executor and the presenter gets the single store and connector.
                switch (id) {
                    case 0:
                        return (T) new ProductExecutor(
                                Preconditions.checkNotNullFromComponent(deps.activityLauncher()),
                                Preconditions.checkNotNullFromComponent(deps.analyticsManager()));
                    case 1:
                        return (T) new ProductSourceStore(
                                componentImpl.executorProvider.get(),
                                componentImpl.marketInfo,
                                Preconditions.checkNotNullFromComponent(deps.storeFactory()));
                    case 2:
                        // The connector comes from EmptyFactory rather than a constructor, and the
                        // DoubleCheck around it keeps whatever it returns for this component.
                        return (T) EmptyFactory.provideEmpty();
                    case 3:
                        return (T) new MarketPresenter(
                                componentImpl.buildContext,
                                componentImpl.connectorProvider.get(),
                                componentImpl.storeProvider.get());
                    // initialize only ever passes ids 0 to 3, so this branch is reached only by a
                    // provider set up with some other id.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}

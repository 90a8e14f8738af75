/*
 * Builds the delete confirmation's node from a host and the parent's dependencies, and builds
 * nothing until getRouter() is first called. That call pulls the node, which pulls the connector
 * and then the store. The store pulls the executor, made from six of the parent's values, and the
 * seventh, the store factory, goes to StoreProvider.create along with the host.
 */
package app.pelrinix;

import analytics3.AnalyticsManager;
import app.cache.CacheHolder;
import app.factory6.BralaRoDeleteExecutor;
import app.factory6.BralaRoDeleteStore;
import app.store10.StoreProvider;
import app.feature6.ConnectedComponent;
import app.feature6.Rib;
import app.store3.EmptyFactory;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import network.BralaRoRestClient;
import rib.RibHost;
import support.TaxCashbackSupport;

/**
 * The graph of {@link BralaRoBuilder} (the tax cashback delete confirmation), written in the form
 * Dagger generates: one ComponentImpl per factory().create(...). The executor, the store, the
 * connector and the node are single per graph; what the parent graph gives is read through on each
 * request.
 */
public final class DaggerBralaRoBuilder {
    private DaggerBralaRoBuilder() {
    }

    public static BralaRoBuilder.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements BralaRoBuilder.Factory {
        @Override
        public BralaRoBuilder create(RibHost buildContext, BralaRoDependencies deps) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            // The constructor takes deps before the host, the reverse of create()'s parameters;
            // both are checked non-null just above.
            return new ComponentImpl(deps, buildContext);
        }
    }

    private static final class ComponentImpl implements BralaRoBuilder {
        private final BralaRoDependencies deps;

        private final RibHost buildContext;

        private Provider<BralaRoDeleteExecutor> executorProvider;

        private Provider<BralaRoDeleteStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<ConnectedComponent> nodeProvider;

        private ComponentImpl(BralaRoDependencies depsParam, RibHost buildContextParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            // initialize() must run here: every provider field is null until it does, so
            // getRouter() would throw.
            initialize();
        }

        private void initialize() {
            // Memoized by DoubleCheck, so the store gets one executor; the six getters it calls
            // read deps at that first build.
            this.executorProvider = DoubleCheck.provider(new Provider<BralaRoDeleteExecutor>() {
                @Override
                public BralaRoDeleteExecutor get() {
                    return new BralaRoDeleteExecutor(getAnalyticsManager(), getDispatcherProvider(),
                            getMessageBannerManager(), getResourceManager(), getBralaRoRestClient(),
                            getTaxCashbackSupport());
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<BralaRoDeleteStore>() {
                @Override
                public BralaRoDeleteStore get() {
                    // Reading this provider first makes the executor, then hands it, the host and
                    // getStoreFactory() to StoreProvider.create.
                    return StoreProvider.INSTANCE.create(buildContext, executorProvider.get(), getStoreFactory());
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // The connector comes from EmptyFactory.provideEmpty() rather than a
                    // constructor; DoubleCheck keeps whatever it returns as this graph's one
                    // connector.
                    return EmptyFactory.provideEmpty();
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<ConnectedComponent>() {
                @Override
                public ConnectedComponent get() {
                    // Arguments run left to right, so the connector is made before the store and
                    // the executor.
                    return new ConnectedComponent(buildContext, connectorProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public Rib getRouter() {
            // Repeated calls return the same node, typed here as Rib.
            return nodeProvider.get();
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            // Each getter reads deps on every call with no caching; checkNotNullFromComponent
            // throws a NullPointerException when deps returns null.
            return Preconditions.checkNotNullFromComponent(deps.getAnalyticsManager());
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
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }

        @Override
        public BralaRoRestClient getBralaRoRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getBralaRoRestClient());
        }

        @Override
        public TaxCashbackSupport getTaxCashbackSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getTaxCashbackSupport());
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }
    }
}

/*
 * Builds the tax cashback settings menu graph from a host, the parent's deps and the menu params,
 * all of which must be non-null. Each provider is created lazily and kept per graph, so the node
 * and the router plugin end up sharing one router and one store, whichever of them is asked for
 * first. The dependency getters pass values straight through from the parent's deps and throw if
 * one of them is null. The router's child factory receives the graph itself, so anything built
 * through it sees these getters.
 */
package app.bralaro;

import analytics3.AnalyticsManager;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.feature6.ComponentFactory;
import app.store3.EmptyFactory;
import banner.MessageBannerManager;
import bralaro.BralaRoSettingsComponent;
import bralaro.BralaRoSettingsComponentImpl;
import bralaro.BralaRoSettingsParams;
import bralaro.BralaRoSettingsRouter;
import bralaro.BralaRoSettingsRouterImpl;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import feature.bralaro.BralaRoActor;
import feature.bralaro.BralaRoSettingsMenuComponent;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import network.BralaRoRestClient;
import rib.RibHost;
import support.TaxCashbackSupport;

/**
 * The graph of {@link BralaRoSettingsMenu} (the tax cashback settings menu), written in the form
 * Dagger generates: one ComponentImpl per factory().build(...). The store, the router, the
 * connector, the node and the router plugin are single per graph; the delete child's builder is
 * handed this graph as its deps.
 */
public final class DaggerBralaRoSettingsMenu {
    private DaggerBralaRoSettingsMenu() {
    }

    public static BralaRoSettingsMenu.Builder factory() {
        return new Factory();
    }

    private static final class Factory implements BralaRoSettingsMenu.Builder {
        @Override
        public BralaRoSettingsMenu build(RibHost buildContext, StoreExecutor bralaRoSettingsMenuDeps,
                BralaRoSettingsParams model) {
            // A null argument fails here, when the graph is built, not later on first use.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(bralaRoSettingsMenuDeps);
            Preconditions.checkNotNull(model);
            return new ComponentImpl(bralaRoSettingsMenuDeps, buildContext, model);
        }
    }

    private static final class ComponentImpl implements BralaRoSettingsMenu {
        private final StoreExecutor deps;

        private final RibHost buildContext;

        private final BralaRoSettingsParams model;

        /**
         * Inside the anonymous providers below, this would mean the provider itself; this field
         * lets them hand on the graph.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<BralaRoSettingsMenuComponent> storeProvider;

        private Provider<BralaRoSettingsRouter> routerProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<BralaRoSettingsComponentImpl> nodeProvider;

        private Provider<BralaRoSettingsRouterImpl> routerPluginProvider;

        private ComponentImpl(StoreExecutor depsParam, RibHost buildContextParam,
                BralaRoSettingsParams modelParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            this.model = modelParam;
            initialize();
        }

        private void initialize() {
            this.storeProvider = DoubleCheck.provider(new Provider<BralaRoSettingsMenuComponent>() {
                @Override
                public BralaRoSettingsMenuComponent get() {
                    // The store is made from the menu params, the state keeper of the host's
                    // component context, and the store factory and tax cashback support. The last
                    // two go through this graph's getters, so a null from deps throws at this
                    // point.
                    return new BralaRoSettingsMenuComponent(new BralaRoActor(), model,
                            buildContext.getComponentContext().getStateKeeper(), getStoreFactory(),
                            getTaxCashbackSupport());
                }
            });
            this.routerProvider = DoubleCheck.provider(new Provider<BralaRoSettingsRouter>() {
                @Override
                public BralaRoSettingsRouter get() {
                    // ComponentFactory receives this graph, so the child it builds reads its
                    // dependencies through the getters below.
                    return new BralaRoSettingsRouter(buildContext, new ComponentFactory(componentImpl));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // The connector is whatever EmptyFactory.provideEmpty() returns, kept once per
                    // graph like the other providers.
                    return EmptyFactory.provideEmpty();
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<BralaRoSettingsComponentImpl>() {
                @Override
                public BralaRoSettingsComponentImpl get() {
                    // routerProvider and storeProvider are DoubleCheck, so the node gets the same
                    // router and store instances that the router plugin gets below.
                    return new BralaRoSettingsComponentImpl(buildContext, routerProvider.get(),
                            connectorProvider.get(), storeProvider.get());
                }
            });
            this.routerPluginProvider = DoubleCheck.provider(new Provider<BralaRoSettingsRouterImpl>() {
                @Override
                public BralaRoSettingsRouterImpl get() {
                    // Built from the same router and store as the node, so the plugin's bindings
                    // act on the node's own store.
                    return new BralaRoSettingsRouterImpl(buildContext, routerProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public BralaRoSettingsComponent getComponent() {
            // The first call builds the node along with its router, connector and store; later
            // calls return that same node.
            return nodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getMenuItems() {
            // Each call returns a new one-element set, but the plugin inside it is the same
            // instance every time.
            return Collections.<PluginComponent>singleton(routerPluginProvider.get());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            // None of these getters keep anything: each call asks deps again, and
            // checkNotNullFromComponent throws NullPointerException if deps returns null.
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

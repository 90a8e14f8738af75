/*
 * Wires the tax cashback settings graph. The factory checks the host, deps and payload, and
 * ComponentImpl builds cached providers for the store, router, connector, node and router plugin.
 * The payload seeds both the store and the router, and the node and the router plugin share one
 * router and one store. The remaining getters hand on the deps' members through a null check, so
 * this graph can serve as deps for its children.
 */
package app.presenter.di;

import analytics3.AnalyticsManager;
import app.base.PluginComponent;
import app.bralaro.StoreExecutor;
import app.cache.CacheHolder;
import app.cashback.BralaRoSettingsStore;
import app.cashback.ProviderContract;
import app.cashback.ProviderWrapper;
import app.launch.ActivityLauncher;
import app.presenter.AccountFactory;
import app.presenter.BralaRoSettings;
import app.presenter.BralaRoSettingsNode;
import app.presenter.BralaRoSettingsRouter;
import app.presenter.ControllerFactory;
import app.presenter.CoordinatorFactory;
import app.presenter.RouterComponent;
import app.presenter.SyncOptions;
import app.store3.EmptyFactory;
import banner.MessageBannerManager;
import bralaro.BralaRoSettingsComponentFactory;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import network.BralaRoRestClient;
import rib.RibHost;
import support.TaxCashbackSupport;
import tax.cashback.changephone.ChangePhoneBuilder;

/**
 * The graph of {@link SettingsBuildData} (the tax cashback settings), written in the form Dagger
 * generates: one ComponentImpl per factory().create(...). The store, the router, the connector, the
 * node and the router plugin are single per graph; the two children's builders are handed this
 * graph as their deps.
 */
public final class DaggerSettingsBuildData {
    private DaggerSettingsBuildData() {
    }

    public static SettingsBuildData.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements SettingsBuildData.Factory {
        @Override
        public SettingsBuildData create(RibHost buildContext, DataSource deps, SyncOptions payload) {
            // Each null input throws a NullPointerException here. The constructor below takes deps
            // first, unlike this method's parameter order.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(payload);
            return new ComponentImpl(deps, buildContext, payload);
        }
    }

    private static final class ComponentImpl implements SettingsBuildData {
        private final DataSource deps;

        private final RibHost buildContext;

        private final SyncOptions payload;

        /**
         * The anonymous providers use this alias to pass the component, because this inside them
         * is the Provider.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<ProviderContract> storeProvider;

        private Provider<BralaRoSettingsRouter> routerProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<BralaRoSettingsNode> nodeProvider;

        private Provider<RouterComponent> routerPluginProvider;

        private ComponentImpl(DataSource depsParam, RibHost buildContextParam, SyncOptions payloadParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            this.payload = payloadParam;
            initialize();
        }

        /**
         * Order here is free, as each provider reads the others only in get(). DoubleCheck makes
         * every provider build once and then return that same object.
         */
        private void initialize() {
            this.storeProvider = DoubleCheck.provider(new Provider<ProviderContract>() {
                @Override
                public ProviderContract get() {
                    // The store is built from the payload, wrapped by ProviderWrapper, and the
                    // deps' store factory. getStoreFactory's null check runs at this first build.
                    return new BralaRoSettingsStore(ProviderWrapper.wrap(payload), getStoreFactory());
                }
            });
            this.routerProvider = DoubleCheck.provider(new Provider<BralaRoSettingsRouter>() {
                @Override
                public BralaRoSettingsRouter get() {
                    // Both child builders receive this component as their deps, so the phone
                    // change and the settings menu reach the deps' members through the getters
                    // below.
                    return AccountFactory.newInstance(buildContext, new ChangePhoneBuilder(componentImpl),
                            new BralaRoSettingsComponentFactory(componentImpl), payload);
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // The connector comes from EmptyFactory, and the cache makes it one per graph
                    // for the node.
                    return EmptyFactory.provideEmpty();
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<BralaRoSettingsNode>() {
                @Override
                public BralaRoSettingsNode get() {
                    // The node gets the same router and store objects that the router plugin gets
                    // below.
                    return CoordinatorFactory.newInstance(buildContext, routerProvider.get(),
                            connectorProvider.get(), storeProvider.get());
                }
            });
            this.routerPluginProvider = DoubleCheck.provider(new Provider<RouterComponent>() {
                @Override
                public RouterComponent get() {
                    return ControllerFactory.newInstance(buildContext, routerProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public BralaRoSettings getContext() {
            // Returns the cached node; the first call also builds the router, connector and store.
            return nodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getPlugins() {
            // Each call makes a new one-element set, always holding the same cached router plugin.
            return Collections.<PluginComponent>singleton(routerPluginProvider.get());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // No result is cached: every call asks deps again and throws a NullPointerException if
            // deps returns null.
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
    }
}

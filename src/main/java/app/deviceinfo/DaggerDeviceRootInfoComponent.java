/*
 * Builds the device root warning's objects on demand: initialize only wires providers, and the
 * first getNode call builds the node through DetailFactory, which draws the host, router,
 * connector and store from their providers. The router and store each call a helper that makes a
 * fresh web page builder or root check executor, and since DoubleCheck runs those providers once,
 * each helper runs at most once per component.
 */
package app.deviceinfo;

import app.cache.CacheHolder;
import app.root.info.RootCheckExecutor;
import app.root.info.RootInfoStore;
import app.root.info.RootInfoStoreApi;
import app.rootinfo.RootInfoDeps;
import app.webpage2.WebPageComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The device root warning's graph of {@link DeviceRootInfoComponent}, written in the form Dagger
 * generates: one ComponentImpl per factory call, over the {@link RibHost} it is built in and the
 * root graph's {@link RootInfoDeps}. The router, the connector and the store are one per
 * component, so the node and whatever else reads them share them; the node is made by
 * {@link DetailFactory}, the router by {@link ViewModelFactory}.
 */
public final class DaggerDeviceRootInfoComponent {
    private DaggerDeviceRootInfoComponent() {
    }

    public static DeviceRootInfoComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements DeviceRootInfoComponent.Factory {
        @Override
        public DeviceRootInfoComponent create(RibHost buildContext, RootInfoDeps deps) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(buildContext, deps);
        }
    }

    private static final class ComponentImpl implements DeviceRootInfoComponent {
        private final RootInfoDeps deps;

        private Provider<RibHost> buildContextProvider;

        private Provider<DeviceRootInfoRouter> routerProvider;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<RootInfoStoreApi> storeProvider;

        private Provider<DeviceRootInfoNode> nodeProvider;

        private ComponentImpl(RibHost buildContextParam, RootInfoDeps depsParam) {
            this.deps = depsParam;
            initialize(buildContextParam);
        }

        /**
         * Unscoped: each call makes a new builder over deps; the router's provider is its only
         * caller here.
         */
        private WebPageComponentBuilder webPageComponentBuilder() {
            return new WebPageComponentBuilder(deps);
        }

        /**
         * Fails with NullPointerException if deps returns no root check support.
         */
        private RootCheckExecutor rootCheckExecutor() {
            return new RootCheckExecutor(Preconditions.checkNotNullFromComponent(deps.provideRootCheckSupport()));
        }

        private void initialize(RibHost buildContextParam) {
            // InstanceFactory hands back this same RibHost on every get.
            this.buildContextProvider = InstanceFactory.create(buildContextParam);
            this.routerProvider = DoubleCheck.provider(new Provider<DeviceRootInfoRouter>() {
                @Override
                public DeviceRootInfoRouter get() {
                    // The router gets the host, deps.provideHttpClient() checked for null, and a
                    // new web page builder, in that order.
                    return ViewModelFactory.newInstance(buildContextProvider.get(),
                            Preconditions.checkNotNullFromComponent(deps.provideHttpClient()),
                            webPageComponentBuilder());
                }
            });
            this.cacheHolderProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // The connector is built with a null argument and no input from deps.
                    return new CacheHolder(null);
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<RootInfoStoreApi>() {
                @Override
                public RootInfoStoreApi get() {
                    return new RootInfoStore(rootCheckExecutor(),
                            Preconditions.checkNotNullFromComponent(deps.getStoreFactory()));
                }
            });
            // DetailFactory receives providers, not objects, so nothing is built until the node is
            // requested; wrapping it in DoubleCheck keeps one node per component.
            this.nodeProvider = DoubleCheck.provider(
                    DetailFactory.create(buildContextProvider, routerProvider, cacheHolderProvider, storeProvider));
        }

        @Override
        public DeviceRootInfoContract getNode() {
            // Repeated calls return the same node.
            return nodeProvider.get();
        }
    }
}

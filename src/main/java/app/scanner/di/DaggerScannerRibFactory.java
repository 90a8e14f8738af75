/*
 * Wires the scanner rib's object graph separately for each create call. The build context and
 * payload are held as instance providers. The router, connector, store, node and binder each sit
 * behind a DoubleCheck-wrapped SwitchingProvider, so each is built once per component, on first
 * get. getRib hands out the node and getPlugins the binder; both pull the router and store through
 * the same cached providers, so they share those instances. The remaining methods pass the
 * parent's deps through with a null check.
 */
package app.scanner.di;

import analytics3.AnalyticsManager;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.launch.ActivityLauncher;
import app.lifecycle.store.InstanceKeeperStores;
import app.permissions.ScreenBuilder;
import app.permissions2.PermissionRequester;
import app.store3.EmptyFactory;
import barcode.scanner.ScannerExecutor;
import barcode.scanner.ScannerFeature;
import barcode.scanner.StateStore;
import barcodescan.BarcodeScanComponent;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import jalmetor.RouterStoreBinder;
import jalmetor.ScanPayload;
import jalmetor.ScannerComponent;
import jalmetor.ScannerNode;
import jalmetor.ScannerRouter;
import rib.RibHost;

/**
 * The graph of {@link ScannerRibFactory} (the voucher code scanner), written in the form Dagger
 * generates: one ComponentImpl per factory().create(...), for the payload the scanner was built
 * with. The store (kept in the host's instance keeper), the router, the connector, the node and
 * the router binder are single per component; the component itself is its children's deps.
 */
public final class DaggerScannerRibFactory {
    /**
     * Private, so the graph is reachable only through factory().
     */
    private DaggerScannerRibFactory() {
    }

    /**
     * Returns a new stateless Factory; all graph state lives in the ComponentImpl that each create
     * builds.
     */
    public static ScannerRibFactory.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements ScannerRibFactory.Factory {
        @Override
        public ScannerRibFactory create(RibHost buildContext, ScannerDeps deps, ScanPayload payload) {
            // The arguments are checked eagerly, so a null fails here with NullPointerException
            // rather than later inside a provider.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(payload);
            return new ComponentImpl(deps, buildContext, payload);
        }
    }

    private static final class ComponentImpl implements ScannerRibFactory {
        private final ScannerDeps deps;

        /**
         * This self-reference is handed to every SwitchingProvider, which reaches its sibling
         * bindings through it.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<RibHost> buildContextProvider;

        private Provider<ScanPayload> payloadProvider;

        /**
         * Held as fields so SwitchingProvider can reach sibling bindings through componentImpl.
         * They are set once in initialize.
         */
        private Provider<ScannerRouter> routerProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<StateStore> storeProvider;

        private Provider<ScannerNode> nodeProvider;

        private Provider<RouterStoreBinder> binderProvider;

        private ComponentImpl(ScannerDeps depsParam, RibHost buildContextParam, ScanPayload payloadParam) {
            this.deps = depsParam;
            // initialize only creates providers and builds nothing, so the providers may refer to
            // each other regardless of assignment order.
            initialize(buildContextParam, payloadParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(RibHost buildContextParam, ScanPayload payloadParam) {
            // InstanceFactory returns the given object on every get.
            this.buildContextProvider = InstanceFactory.create(buildContextParam);
            this.payloadProvider = InstanceFactory.create(payloadParam);
            // Ids 0 to 4 select the branch in SwitchingProvider.get. DoubleCheck caches the first
            // result, so later gets return the same instance.
            this.routerProvider = DoubleCheck.provider(new SwitchingProvider<ScannerRouter>(componentImpl, 0));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 1));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<StateStore>(componentImpl, 2));
            this.nodeProvider = DoubleCheck.provider(new SwitchingProvider<ScannerNode>(componentImpl, 3));
            this.binderProvider = DoubleCheck.provider(new SwitchingProvider<RouterStoreBinder>(componentImpl, 4));
        }

        @Override
        public ScannerComponent getRib() {
            // The first call builds the node, and with it the router, connector and store if they
            // are not yet built.
            return nodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getPlugins() {
            // A one-element set holding the binder, which gets the same router and store as the
            // node.
            return Collections.<PluginComponent>singleton(binderProvider.get());
        }

        @Override
        public AnalyticsManager analyticsManager() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalyticsManager());
        }

        @Override
        public StoreFactory storeFactory() {
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        /**
         * Both store factory accessors read deps.getStoreFactory. checkNotNullFromComponent throws
         * if deps returns null.
         */
        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(deps.getActivityLauncher());
        }

        @Override
        public PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(deps.getPermissionRequester());
        }

        /**
         * Resolves one binding by its id. It is only ever used through its DoubleCheck wrapper, so
         * each branch runs at most once per component.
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
                // The build context is fetched before the switch because every branch except case
                // 1 uses it.
                final RibHost buildContext = componentImpl.buildContextProvider.get();
                switch (id) {
                    // The payload given to create reaches the router here and reaches the store in
                    // case 2.
                    case 0:
                        // The barcode scan screen's and the permission screen's builders take this
                        // component as their deps.
                        return (T) new ScannerRouter(
                                buildContext,
                                new BarcodeScanComponent(componentImpl),
                                componentImpl.payloadProvider.get(),
                                new ScreenBuilder(componentImpl),
                                Preconditions.checkNotNullFromComponent(componentImpl.deps.getPermissionRequester()));
                    // The connector is whatever EmptyFactory provides; it takes nothing from this
                    // component.
                    case 1:
                        return (T) EmptyFactory.provideEmpty();
                    case 2:
                        // The store is requested from the host's instance keeper under the
                        // ScannerFeature class, with the lambda as the way to build one. The
                        // lambda hands the feature the payload, the host's state keeper and the
                        // parent's store factory.
                        return (T) InstanceKeeperStores.INSTANCE.getOrCreate(
                                buildContext.getInstanceKeeper(),
                                ScannerFeature.class,
                                () -> new ScannerFeature(
                                        new ScannerExecutor(),
                                        componentImpl.payloadProvider.get(),
                                        buildContext.getStateKeeper(),
                                        Preconditions.checkNotNullFromComponent(componentImpl.deps.getStoreFactory())));
                    // The node and the binder both read routerProvider and storeProvider, whose
                    // caching gives them identical instances.
                    case 3:
                        return (T) new ScannerNode(buildContext, componentImpl.routerProvider.get(),
                                componentImpl.connectorProvider.get(), componentImpl.storeProvider.get());
                    case 4:
                        return (T) new RouterStoreBinder(buildContext, componentImpl.routerProvider.get(),
                                componentImpl.storeProvider.get());
                    // Reached only for an id outside 0 to 4, which initialize never passes.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}

/*
 * Builds the check voucher flow's objects: builder() hands out a Factory whose create checks both
 * inputs and makes one ComponentImpl, and initialize wires six cached providers plus one that
 * wraps the host. Nothing is built until a getter runs. getDeps and getItems pull the node and the
 * stack plugin; those pull the router, the connector and the store, and the store pulls the code
 * validator. Each lazily built object reaches its inputs through the same ComponentImpl, so the
 * node and the stack plugin receive the same router and store.
 */
package voucher3;

import analytics3.AnalyticsManager;
import app.cache.CacheHolder;
import app.feature5.FeatureDependencies;
import app.launch.ActivityLauncher;
import app.navigation5.CheckVoucherComponent;
import app.navigation5.CheckVoucherNode;
import app.navigation5.CheckVoucherRouter;
import app.navigation5.StackComponent;
import app.permissions2.PermissionRequester;
import app.store3.EmptyFactory;
import app.voucher4.CodeValidator;
import app.voucher4.RedeemScreenBuilder;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import jalmetor.ScannerBuilder;
import network.VoucherRestClient;
import rib.RibHost;
import voucher.VoucherDeps;
import storefactory2.EntityStoreProvider;
import voucher.check.StoreExecutor;
import voucher.check.VoucherExecutor;
import voucher4.VoucherBuilder;

/**
 * The graph of {@link VoucherComponent} (the check voucher flow), written in the form Dagger
 * generates: one ComponentImpl per builder().create(...). The code validator (shared by the check
 * store and the code input, which hands it the scanned code), the store (kept in the host's instance
 * keeper), the router, the connector,
 * the node and the stack plugin are single per component; the component itself is the deps of its
 * three children (code input, voucher details, scanner).
 */
public final class VoucherComponentBuilder {
    private VoucherComponentBuilder() {
    }

    /**
     * Returns a new, stateless Factory on each call, and every create on it yields an independent
     * graph with its own single instances.
     */
    public static VoucherComponent.Factory builder() {
        return new Factory();
    }

    private static final class Factory implements VoucherComponent.Factory {
        @Override
        public VoucherComponent create(RibHost buildContext, VoucherDeps checkVoucherDeps) {
            // Both inputs are checked up front, so a missing host or deps throws a
            // NullPointerException here rather than later inside a provider.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(checkVoucherDeps);
            // The constructor takes the deps before the host, the reverse of create's order.
            return new ComponentImpl(checkVoucherDeps, buildContext);
        }
    }

    private static final class ComponentImpl implements VoucherComponent {
        private final VoucherDeps checkVoucherDeps;

        /**
         * A self-reference that each SwitchingProvider holds, so it can reach this instance's
         * other providers and its deps getters.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<RibHost> buildContextProvider;

        private Provider<CodeValidator> codeValidatorProvider;

        private Provider<StoreExecutor> storeProvider;

        private Provider<CheckVoucherRouter> routerProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<CheckVoucherNode> nodeProvider;

        private Provider<StackComponent> stackProvider;

        private ComponentImpl(VoucherDeps checkVoucherDepsParam, RibHost buildContextParam) {
            this.checkVoucherDeps = checkVoucherDepsParam;
            initialize(buildContextParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(RibHost buildContextParam) {
            // The host is already a single value, so it is wrapped without caching;
            // SwitchingProvider.get reads it through this field, which must be set before any
            // provider's get runs.
            this.buildContextProvider = InstanceFactory.create(buildContextParam);
            // DoubleCheck caches the first value from its inner provider, so each object is
            // created once per component, on first request. The id picks the branch in
            // SwitchingProvider.get and must agree with the type argument, since that result is
            // cast unchecked.
            this.codeValidatorProvider = DoubleCheck.provider(new SwitchingProvider<CodeValidator>(componentImpl, 0));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<StoreExecutor>(componentImpl, 1));
            this.routerProvider = DoubleCheck.provider(new SwitchingProvider<CheckVoucherRouter>(componentImpl, 2));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 3));
            this.nodeProvider = DoubleCheck.provider(new SwitchingProvider<CheckVoucherNode>(componentImpl, 4));
            this.stackProvider = DoubleCheck.provider(new SwitchingProvider<StackComponent>(componentImpl, 5));
        }

        @Override
        public CheckVoucherComponent getDeps() {
            // Asking for the node builds the router, then the connector, then the store (which
            // first pulls the code validator), unless earlier calls have already cached them.
            return nodeProvider.get();
        }

        @Override
        public Set<Object> getItems() {
            // A one-element immutable set; because stackProvider caches, every call holds the same
            // StackComponent, which shares its router and store with the node.
            return Collections.<Object>singleton(stackProvider.get());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Read from the deps on every call and never cached; checkNotNullFromComponent throws
            // if the deps return null, and the aliases below go through these same getters.
            return Preconditions.checkNotNullFromComponent(checkVoucherDeps.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(checkVoucherDeps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(checkVoucherDeps.getMessageBannerManager());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(checkVoucherDeps.getAnalyticsManager());
        }

        @Override
        public VoucherRestClient getVoucherRestClient() {
            return Preconditions.checkNotNullFromComponent(checkVoucherDeps.getVoucherRestClient());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(checkVoucherDeps.getActivityLauncher());
        }

        @Override
        public PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(checkVoucherDeps.getPermissionRequester());
        }

        // The code input's deps (FeatureDependencies), under that graph's own names.
        @Override
        public StoreFactory getContext() {
            return getStoreFactory();
        }

        @Override
        public MessageBannerManager getPreferences() {
            return getMessageBannerManager();
        }

        @Override
        public DispatcherProvider getDatabase() {
            return getDispatcherProvider();
        }

        @Override
        public VoucherRestClient getHttpClient() {
            return getVoucherRestClient();
        }

        @Override
        public CodeValidator getRouter() {
            // Goes through the cached provider rather than making a new CodeValidator, so it is
            // the instance the store's VoucherExecutor holds, whichever of the two is requested
            // first.
            return codeValidatorProvider.get();
        }

        @Override
        public AnalyticsManager getApiClient() {
            return getAnalyticsManager();
        }

        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ComponentImpl componentImpl;

            /**
             * Picks what get builds: 0 code validator, 1 store, 2 router, 3 connector, 4 node, 5
             * stack plugin.
             */
            private final int id;

            SwitchingProvider(ComponentImpl componentImpl, int id) {
                this.componentImpl = componentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                final RibHost buildContext = componentImpl.buildContextProvider.get();
                switch (id) {
                    case 0:
                        return (T) new CodeValidator();
                    // Building the store forces the code validator first, and getStoreFactory
                    // throws if the deps return null.
                    case 1:
                        // Kept in the host's instance keeper.
                        return (T) EntityStoreProvider.INSTANCE.create(buildContext,
                                new VoucherExecutor(componentImpl.codeValidatorProvider.get()),
                                componentImpl.getStoreFactory());
                    case 2:
                        // Each child's builder takes this component as its deps.
                        return (T) new CheckVoucherRouter(buildContext,
                                new RedeemScreenBuilder(componentImpl),
                                new VoucherBuilder(componentImpl),
                                new ScannerBuilder(componentImpl));
                    case 3:
                        return (T) EmptyFactory.provideEmpty();
                    case 4:
                        // The router and store passed here are the cached ones, so a
                        // StackComponent built by id 5 refers to the same instances.
                        return (T) new CheckVoucherNode(buildContext, componentImpl.routerProvider.get(),
                                componentImpl.connectorProvider.get(), componentImpl.storeProvider.get());
                    case 5:
                        return (T) new StackComponent(buildContext, componentImpl.routerProvider.get(),
                                componentImpl.storeProvider.get());
                    default:
                        // Reached only for an id outside 0 to 5, and initialize never passes one.
                        throw new AssertionError(id);
                }
            }
        }
    }
}

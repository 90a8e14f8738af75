/*
 * Builds the tax cashback change-phone screen from a host and a parent dependency object, and
 * builds each part only when it is first asked for. The factory null-checks both and makes one
 * graph, whose constructor registers seven memoizing providers, each one case of an integer
 * switch. The executor is built from five parent values and passed into the store along with the
 * host's state keeper. The router takes the web page builder, which gets this graph as its
 * dependencies. The node and the plugin both take the same cached router and store.
 */
package feature.pelrinix;

import analytics3.AnalyticsManager;
import app.cache.CacheHolder;
import app.launch.ActivityLauncher;
import app.store3.EmptyFactory;
import app.webpage2.WebPageComponentBuilder;
import banner.MessageBannerManager;
import bralaro.changephone.ChangePhoneExecutor;
import bralaro.changephone.ChangePhoneStore;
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
import tax.cashback.changephone.ChangePhoneComponent;
import tax.cashback.changephone.ChangePhoneNode;
import tax.cashback.changephone.ChangePhoneRouter;
import tax.cashback.changephone.VoucherDetailsComponent;

/**
 * The graph of {@link BralaRoChangePhoneComponent}, written in the form Dagger generates: one
 * ComponentImpl per factory().create(...). The store, its executor, the connector, the overlay
 * router with its web page builder, the node and the plugin that binds the store to the router
 * are single per graph; what the parent graph gives is read through on each request. The graph
 * itself is the web page child's {@code WebPageDependencies}.
 */
public final class DaggerBralaRoChangePhoneComponent {
    private DaggerBralaRoChangePhoneComponent() {
    }

    public static BralaRoChangePhoneComponent.Factory factory() {
        // Returns a stateless factory; each create call gives an independent graph.
        return new Factory();
    }

    private static final class Factory implements BralaRoChangePhoneComponent.Factory {
        @Override
        public BralaRoChangePhoneComponent create(RibHost buildContext, BralaRoChangePhoneDependencies bralaRoChangePhoneDeps) {
            // Throws NullPointerException for a null host or deps before anything is built.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(bralaRoChangePhoneDeps);
            return new ComponentImpl(bralaRoChangePhoneDeps, buildContext);
        }
    }

    private static final class ComponentImpl implements BralaRoChangePhoneComponent {
        private final BralaRoChangePhoneDependencies deps;

        private final RibHost buildContext;

        /**
         * This field initializer runs before the constructor body, so initialize() sees it already
         * set.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<ChangePhoneExecutor> executorProvider;

        private Provider<ChangePhoneStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<WebPageComponentBuilder> webPageBuilderProvider;

        private Provider<ChangePhoneRouter> routerProvider;

        private Provider<ChangePhoneNode> nodeProvider;

        private Provider<VoucherDetailsComponent> pluginProvider;

        private ComponentImpl(BralaRoChangePhoneDependencies depsParam, RibHost buildContextParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // These ids must match the cases in get(). The order here does not matter because
            // nothing is built until some get() call. DoubleCheck memoizes, so the node and the
            // plugin receive the same store and router instances.
            this.executorProvider = DoubleCheck.provider(new SwitchingProvider<ChangePhoneExecutor>(componentImpl, 0));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<ChangePhoneStore>(componentImpl, 1));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 2));
            this.webPageBuilderProvider = DoubleCheck.provider(new SwitchingProvider<WebPageComponentBuilder>(componentImpl, 3));
            this.routerProvider = DoubleCheck.provider(new SwitchingProvider<ChangePhoneRouter>(componentImpl, 4));
            this.nodeProvider = DoubleCheck.provider(new SwitchingProvider<ChangePhoneNode>(componentImpl, 5));
            this.pluginProvider = DoubleCheck.provider(new SwitchingProvider<VoucherDetailsComponent>(componentImpl, 6));
        }

        @Override
        public ChangePhoneComponent getRouter() {
            // Returns the node as ChangePhoneComponent; the first call runs case 5, which in turn
            // builds cases 4, 3, 2, 1 and 0.
            return nodeProvider.get();
        }

        @Override
        public Set<?> getDependencies() {
            // Makes a new set on each call, always around the one cached plugin.
            return Collections.singleton(pluginProvider.get());
        }

        // ---- what the parent graph gives (BralaRoChangePhoneDependencies, WebPageDependencies) ----

        @Override
        public DispatcherProvider getDispatcherProvider() {
            // These getters cache nothing; checkNotNullFromComponent throws NullPointerException
            // whenever deps returns null.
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
            // Case 1 reads this once, so the cached store keeps the factory that deps returned
            // when the store was first built.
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

        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ComponentImpl componentImpl;

            /**
             * Only 0 to 6 are assigned in initialize.
             */
            private final int id;

            SwitchingProvider(ComponentImpl componentImpl, int id) {
                this.componentImpl = componentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                        // The executor receives the values deps returns at this moment; because
                        // the executor is cached, it is not rebuilt to pick up later values.
                        return (T) new ChangePhoneExecutor(
                                componentImpl.getDispatcherProvider(),
                                componentImpl.getMessageBannerManager(),
                                componentImpl.getResourceManager(),
                                componentImpl.getBralaRoRestClient(),
                                componentImpl.getTaxCashbackSupport());
                    case 1:
                        // Building the store first builds the cached executor (case 0) and reads
                        // the host's state keeper.
                        return (T) new ChangePhoneStore(
                                componentImpl.executorProvider.get(),
                                componentImpl.buildContext.getStateKeeper(),
                                componentImpl.getStoreFactory());
                    case 2:
                        // The connector comes from a static factory and reads nothing from the
                        // graph.
                        return (T) EmptyFactory.provideEmpty();
                    case 3:
                        // The builder takes this graph as its deps, so the web page child resolves
                        // its needs through the getters above.
                        return (T) new WebPageComponentBuilder(componentImpl);
                    case 4:
                        // The router takes the cached builder, so each graph has exactly one
                        // builder.
                        return (T) new ChangePhoneRouter(
                                componentImpl.buildContext,
                                componentImpl.getResourceManager(),
                                componentImpl.webPageBuilderProvider.get());
                    case 5:
                        // Example: the first getRouter runs this case, whose arguments build the
                        // router (case 4, which pulls case 3), the connector (case 2) and the
                        // store (case 1, which pulls case 0). A later getDependencies runs only
                        // case 6 and reuses the cached router and store.
                        return (T) new ChangePhoneNode(
                                componentImpl.buildContext,
                                componentImpl.routerProvider.get(),
                                componentImpl.connectorProvider.get(),
                                componentImpl.storeProvider.get());
                    case 6:
                        return (T) new VoucherDetailsComponent(
                                componentImpl.buildContext,
                                componentImpl.routerProvider.get(),
                                componentImpl.storeProvider.get());
                    default:
                        // Reached only for an id that initialize never assigns.
                        throw new AssertionError(id);
                }
            }
        }
    }
}

/*
 * Builds a purchase details graph from a host, its dependencies and a payload, and wires its
 * providers in initialize. The node returned by buildLanvaTec pulls in both routers, the connector
 * and the store. The store reads the pass-through getters and the cached receipt overlay input, so
 * the store's processor and any child that calls getPaymentsRouterFactory share one input object.
 * getScopes makes fresh plugin objects on each call, but over the same cached routers and store.
 */
package galletia;

import analytics3.AnalyticsManager;
import api.NorviTecRestClient;
import app.activity.ActivityPlugin;
import app.base.PluginComponent;
import app.cache.Dispatcher;
import app.card4.NewsDao;
import app.di.stores.ClientProvider;
import app.di.stores.GatewayProvider;
import app.di.stores.StoreFactory;
import app.launch.ActivityLauncher;
import app.mitavan.FeatureFactory;
import app.mitavan.FeatureScope;
import app.mitavan.ProcessorFactory;
import app.permissions.ScreenBuilder;
import app.permissions2.PermissionRequester;
import banner.MessageBannerManager;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import gallenex.PaymentsRouterFactory;
import java.util.LinkedHashSet;
import java.util.Set;
import javax.inject.Provider;
import lanvatec.DetailStackComponent;
import lanvatec.LanvaTec;
import lanvatec.LanvaTecNode;
import lanvatec.LanvaTecRouter;
import lanvatec.NorviTecReceiptOverlayRouter;
import lanvatec.PaymentsPayload;
import lanvatec.PaymentsProducer;
import lanvatec.RouterStackComponent;
import network.StoreReviewRestClient;
import rest.LoyalCardRestClient;
import rib.RibHost;
import support.LanguageSourceSupport;

/**
 * The graph of {@link LanvaTecComponent} (a purchase's details), written in the form Dagger
 * generates. The host, the dependencies and the purchase ({@link PaymentsPayload}) are bound
 * instances; the two routers (the permission screen, the receipt overlay), the store, the
 * connector and the receipt overlay's input producer are single per component, so the node and
 * its two navigation plugins share them; the graph is the Deps of its children.
 */
public final class DaggerLanvaTecComponent {
    private DaggerLanvaTecComponent() {
    }

    public static LanvaTecComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements LanvaTecComponent.Factory {
        @Override
        public LanvaTecComponent create(RibHost lifecycle, LanvaTecDeps deps, PaymentsPayload payload) {
            // Each argument is checked here, so a null one fails with a NullPointerException
            // before any provider exists.
            Preconditions.checkNotNull(lifecycle);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(payload);
            // The constructor takes deps, host and payload in that order, which differs from
            // create's order.
            return new LanvaTecComponentImpl(deps, lifecycle, payload);
        }
    }

    private static final class LanvaTecComponentImpl implements LanvaTecComponent {
        private final LanvaTecDeps deps;

        private final RibHost lifecycle;

        /**
         * This is passed as the Deps to both screen builders, so the children reach this graph's
         * getters.
         */
        private final LanvaTecComponentImpl lanvaTecComponentImpl = this;

        private Provider<RibHost> lifecycleProvider;

        private Provider<PaymentsPayload> payloadProvider;

        private Provider<LanvaTecRouter> routerProvider;

        private Provider<NorviTecReceiptOverlayRouter> overlayRouterProvider;

        private Provider<PaymentsProducer> paymentsProducerProvider;

        private Provider<Dispatcher> dispatcherProvider;

        private Provider<PaymentsRouterFactory> paymentsRouterFactoryProvider;

        private Provider<FeatureScope> storeProvider;

        private Provider<LanvaTecNode> nodeProvider;

        private LanvaTecComponentImpl(LanvaTecDeps depsParam, RibHost lifecycleParam,
                PaymentsPayload payloadParam) {
            this.deps = depsParam;
            this.lifecycle = lifecycleParam;
            // The payload is not kept in a field; after initialize it lives only in
            // payloadProvider.
            initialize(payloadParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(PaymentsPayload payloadParam) {
            // InstanceFactory hands back the bound instance, so the host and payload providers
            // need no caching.
            this.lifecycleProvider = InstanceFactory.create(lifecycle);
            this.payloadProvider = InstanceFactory.create(payloadParam);
            // The permission screen router is built with the app.permissions ScreenBuilder over
            // this component, and it is cached.
            this.routerProvider = DoubleCheck.provider(new Provider<LanvaTecRouter>() {
                @Override
                public LanvaTecRouter get() {
                    return new LanvaTecRouter(lifecycle, new ScreenBuilder(lanvaTecComponentImpl));
                }
            });
            this.overlayRouterProvider = DoubleCheck.provider(new Provider<NorviTecReceiptOverlayRouter>() {
                @Override
                public NorviTecReceiptOverlayRouter get() {
                    // The receipt overlay router uses the ScreenBuilder from the gallenex package,
                    // hence the qualified name beside the imported one.
                    return new NorviTecReceiptOverlayRouter(lifecycle,
                            new gallenex.ScreenBuilder(lanvaTecComponentImpl));
                }
            });
            // This provider is not wrapped in DoubleCheck, so each get asks the deps again through
            // getPaymentsProducer and its null check.
            this.paymentsProducerProvider = new Provider<PaymentsProducer>() {
                @Override
                public PaymentsProducer get() {
                    return getPaymentsProducer();
                }
            };
            // The connector is cached, so the node and any later reader get the one connector made
            // from the payments producer provider.
            this.dispatcherProvider = DoubleCheck.provider(GatewayProvider.create(paymentsProducerProvider));
            // This is cached, so the store's processor and getPaymentsRouterFactory share one
            // receipt overlay input.
            this.paymentsRouterFactoryProvider = DoubleCheck.provider(ClientProvider.create());
            // The store's parts are passed as providers. The method references are Provider
            // lambdas over this component's getters, so each dependency is read and null-checked
            // only when a factory asks for it. StoreFactory here is the app.di.stores factory; the
            // mvikotlin StoreFactory arrives through getStoreFactory.
            this.storeProvider = DoubleCheck.provider(StoreFactory.create(lifecycleProvider,
                    FeatureFactory.create(this::getLanguageSourceSupport, this::getNewsDao,
                            this::getNorviTecRestClient, this::getDispatcherProvider, payloadProvider,
                            this::getMessageBannerManager, this::getResourceManager),
                    ProcessorFactory.create(this::getAnalyticsManager, this::getDispatcherProvider,
                            this::getMessageBannerManager, paymentsRouterFactoryProvider,
                            this::getStoreReviewRestClient),
                    payloadProvider, this::getStoreFactory));
            // The node is cached. The first buildLanvaTec call builds both routers, the connector
            // and the store if nothing has built them yet.
            this.nodeProvider = DoubleCheck.provider(new Provider<LanvaTecNode>() {
                @Override
                public LanvaTecNode get() {
                    return new LanvaTecNode(lifecycle, routerProvider.get(), overlayRouterProvider.get(),
                            dispatcherProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public LanvaTec buildLanvaTec() {
            return nodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getScopes() {
            // A new LinkedHashSet on each call keeps insertion order: the detail stack plugin
            // first, then the receipt overlay router plugin.
            Set<PluginComponent> scopes = new LinkedHashSet<>(2);
            // The plugins are new on each call, but the routers and store they receive are the
            // cached ones shared with the node.
            scopes.add(new DetailStackComponent(lifecycle, routerProvider.get(), storeProvider.get()));
            scopes.add(new RouterStackComponent(lifecycle, overlayRouterProvider.get(), storeProvider.get()));
            return scopes;
        }

        /**
         * The return type is written with its full name because app.di.stores.StoreFactory is
         * imported under the same simple name.
         */
        @Override
        public com.arkivanov.mvikotlin.core.store.StoreFactory getStoreFactory() {
            // Like each pass-through getter below, this reads the deps on every call and throws a
            // NullPointerException if they return null.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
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
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalyticsManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getLanguageSourceSupport());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(deps.getNewsDao());
        }

        @Override
        public NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getNorviTecRestClient());
        }

        @Override
        public StoreReviewRestClient getStoreReviewRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getStoreReviewRestClient());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(deps.getActivityLauncher());
        }

        @Override
        public LoyalCardRestClient getLoyalCardRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getLoyalCardRestClient());
        }

        @Override
        public ActivityPlugin getActivityPlugin() {
            return Preconditions.checkNotNullFromComponent(deps.getActivityPlugin());
        }

        @Override
        public PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(deps.getPermissionRequester());
        }

        @Override
        public PaymentsProducer getPaymentsProducer() {
            // Not cached; paymentsProducerProvider calls this.
            return Preconditions.checkNotNullFromComponent(deps.getPaymentsProducer());
        }

        @Override
        public PaymentsRouterFactory getPaymentsRouterFactory() {
            // Unlike the getters above, this comes from the cached provider, so every caller gets
            // the one instance the store's processor got.
            return paymentsRouterFactoryProvider.get();
        }
    }
}

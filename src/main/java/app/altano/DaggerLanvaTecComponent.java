/*
 * Assembles the purchase details host lazily: factory().build checks its three inputs and hands
 * them to one component object, whose constructor only wires providers, so nothing is built until
 * getRouter, getFeatures or getPaymentsProducer is first called. The router receives child
 * builders that take this same component as their deps, so children reach the parent's services
 * through the forwarding getters at the bottom. The store's actor is given the same producer
 * instance that getPaymentsProducer returns. Every forwarded dependency is read from the deps
 * object on each call, not cached.
 */
package app.altano;

import analytics3.AnalyticsManager;
import api.NorviTecRestClient;
import app.activity.ActivityPlugin;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.launch.ActivityLauncher;
import app.lifecycle.store.InstanceKeeperStoresKt;
import app.loyalty.history2.DetailsNode;
import app.loyalty.history2.DetailsNodeImpl;
import app.loyalty.history2.DetailsRouter;
import app.loyalty.history2.StackNavigationNode;
import app.permissions2.PermissionRequester;
import app.stack6.FlowBuilder;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import kotlin.jvm.JvmClassMappingKt;
import lanvatec.LanvaTecBuilder;
import lanvatec.PaymentsPayload;
import lanvatec.PaymentsProducer;
import network.StoreReviewRestClient;
import pelvivex.GalleTiaActor;
import pelvivex.GalleTiaPayloadData;
import pelvivex.GalleTiaStore;
import rest.LoyalCardRestClient;
import rib.RibHost;
import support.LanguageSourceSupport;

/**
 * The graph of {@link LanvaTecComponent} (the purchase details host: the purchase's details and
 * its store review), written in the form Dagger generates. The host, the dependencies and the
 * purchase ({@link PaymentsPayload}) are bound instances; the router, the store (kept in the host's
 * instance keeper) and the details' input producer ({@link PaymentsProducer}) are single per
 * component, so the node and its navigation plugin share them; the graph is the Deps of its
 * children.
 */
final class DaggerLanvaTecComponent {
    /**
     * No instances: the graph is reached only through the static factory.
     */
    private DaggerLanvaTecComponent() {
    }

    /**
     * Each call returns a new builder, and each build on it makes an independent component with
     * its own single instances.
     */
    public static LanvaTecComponent.ComponentBuilder factory() {
        return new Factory();
    }

    private static final class Factory implements LanvaTecComponent.ComponentBuilder {
        @Override
        public LanvaTecComponent build(RibHost buildContext, LanvaTecDeps lanvaTecMainDeps,
                PaymentsPayload configurationModel) {
            // Null inputs are rejected here with a NullPointerException, before any provider is
            // wired.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(lanvaTecMainDeps);
            Preconditions.checkNotNull(configurationModel);
            return new LanvaTecComponentImpl(lanvaTecMainDeps, buildContext, configurationModel);
        }
    }

    private static final class LanvaTecComponentImpl implements LanvaTecComponent {
        private final LanvaTecDeps lanvaTecMainDeps;

        private final RibHost buildContext;

        private final PaymentsPayload configurationModel;

        /**
         * Self reference passed to the child builders, so they receive this component as their
         * deps.
         */
        private final LanvaTecComponentImpl lanvaTecComponentImpl = this;

        /**
         * Assigned in initialize, not here; each provider is wrapped so its value is made at most
         * once.
         */
        private Provider<PaymentsProducer> paymentsProducerProvider;

        private Provider<DetailsRouter> detailsRouterProvider;

        private Provider<GalleTiaStore> storeProvider;

        private Provider<DetailsNodeImpl> nodeProvider;

        private LanvaTecComponentImpl(LanvaTecDeps lanvaTecMainDepsParam, RibHost buildContextParam,
                PaymentsPayload configurationModelParam) {
            this.lanvaTecMainDeps = lanvaTecMainDepsParam;
            this.buildContext = buildContextParam;
            this.configurationModel = configurationModelParam;
            initialize();
        }

        private void initialize() {
            // DoubleCheck makes the first get build the object and later gets return it, with
            // double-checked locking across threads.
            this.paymentsProducerProvider = DoubleCheck.provider(new Provider<PaymentsProducer>() {
                @Override
                public PaymentsProducer get() {
                    return new PaymentsProducer();
                }
            });
            this.detailsRouterProvider = DoubleCheck.provider(new Provider<DetailsRouter>() {
                @Override
                public DetailsRouter get() {
                    // The router is handed a LanvaTecBuilder and a FlowBuilder over this
                    // component, plus the purchase the component was built for.
                    return new DetailsRouter(buildContext, new LanvaTecBuilder(lanvaTecComponentImpl),
                            new FlowBuilder(lanvaTecComponentImpl), configurationModel);
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<GalleTiaStore>() {
                @Override
                public GalleTiaStore get() {
                    // The store is obtained through the host's instance keeper with the
                    // GalleTiaPayloadData class as key, passing a lambda that builds a
                    // GalleTiaPayloadData from its actor and the deps' store factory for when one
                    // must be made.
                    return InstanceKeeperStoresKt.getOrCreateStore(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(GalleTiaPayloadData.class),
                            () -> new GalleTiaPayloadData(
                                    new GalleTiaActor(configurationModel, paymentsProducerProvider.get()),
                                    getStoreFactory()));
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<DetailsNodeImpl>() {
                @Override
                public DetailsNodeImpl get() {
                    // Built once per component, so this node keeps a fresh CacheHolder given null
                    // together with the shared router and store.
                    return new DetailsNodeImpl(buildContext, detailsRouterProvider.get(), new CacheHolder(null),
                            storeProvider.get());
                }
            });
        }

        @Override
        public DetailsNode getRouter() {
            // Repeated calls return the same node.
            return nodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getFeatures() {
            // Each call builds a new navigation plugin, but every one of them gets the component's
            // one router and one store, so its navigation acts on the same router the node holds.
            return Collections.<PluginComponent>singleton(
                    new StackNavigationNode(buildContext, detailsRouterProvider.get(), storeProvider.get()));
        }

        @Override
        public PaymentsProducer getPaymentsProducer() {
            // The store's actor was given this same instance, so anything using it shares one
            // producer with the store.
            return paymentsProducerProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Forwarded to the deps on every call; a null from the deps throws a
            // NullPointerException here instead of passing on, and the getters below follow the
            // same rule.
            return Preconditions.checkNotNullFromComponent(lanvaTecMainDeps.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(lanvaTecMainDeps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(lanvaTecMainDeps.getMessageBannerManager());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(lanvaTecMainDeps.getAnalyticsManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(lanvaTecMainDeps.getResourceManager());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(lanvaTecMainDeps.getLanguageSourceSupport());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(lanvaTecMainDeps.getNewsDao());
        }

        @Override
        public NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(lanvaTecMainDeps.getNorviTecRestClient());
        }

        @Override
        public StoreReviewRestClient getStoreReviewRestClient() {
            return Preconditions.checkNotNullFromComponent(lanvaTecMainDeps.getStoreReviewRestClient());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(lanvaTecMainDeps.getActivityLauncher());
        }

        @Override
        public LoyalCardRestClient getLoyalCardRestClient() {
            return Preconditions.checkNotNullFromComponent(lanvaTecMainDeps.getLoyalCardRestClient());
        }

        @Override
        public ActivityPlugin getActivityPlugin() {
            return Preconditions.checkNotNullFromComponent(lanvaTecMainDeps.getActivityPlugin());
        }

        @Override
        public PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(lanvaTecMainDeps.getPermissionRequester());
        }
    }
}

/*
 * Builds the special catalog page's graph from a host, the parent's deps and the Banner that was
 * opened. Factory.create rejects any null argument and makes one ComponentImpl, which sets up five
 * memoized providers that share one SwitchingProvider class. getCatalogComponent builds the node
 * from the router, the connector and the store; getItems builds the presenter from that same
 * router and store. The store is made from a view model that carries the banner and from an
 * executor, and both are built fresh inside that one memoized step. Parent services are read
 * through deps on each call.
 */
package app.catalog.special2;

import analytics3.AnalyticsManager;
import app.bankcard.detail.CardDetailViewModel;
import app.bankcard.detail.CatalogSpecialExecutor;
import app.bankcard.detail.CatalogSpecialStore;
import app.base.PluginComponent;
import app.bootstrap2.ConfigUseCaseFactory;
import app.cache.CacheHolder;
import app.catalog.Banner;
import app.catalog.CatalogComponent;
import app.catalog.CatalogComponentImpl;
import app.catalog.CatalogPresenter;
import app.catalog.CatalogRouter;
import app.launch.ActivityLauncher;
import app.market.MarketBuilder;
import app.network.EventBus;
import app.webpage2.WebPageComponentBuilder;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The special catalog page's graph, written out in the form Dagger generates: get().create(host,
 * deps, payload) makes one ComponentImpl; its connector, store, router, node and presenter are
 * scoped to it. The market page and the web page it opens are built over this component as their
 * CatalogProductSourceDeps and WebPageDependencies.
 */
public final class CatalogSpecialCreators {
    private CatalogSpecialCreators() {
    }

    /**
     * Each call returns a new Factory; each create makes a separate graph with its own store and
     * router.
     */
    public static CatalogSpecialComponent.Creator get() {
        return new Factory();
    }

    private static final class Factory implements CatalogSpecialComponent.Creator {
        @Override
        public CatalogSpecialComponent create(RibHost buildContext, CatalogSpecialDeps deps,
                Banner payload) {
            // All three arguments, the banner included, must be non-null, or NullPointerException
            // is thrown here.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(payload);
            // The constructor takes deps, then host, then payload, not create's order.
            return new ComponentImpl(deps, buildContext, payload);
        }
    }

    private static final class ComponentImpl implements CatalogSpecialComponent {
        private final CatalogSpecialDeps catalogSpecialDeps;

        private final RibHost buildContext;

        private final Banner payload;

        /**
         * Handed to each SwitchingProvider so its get() can reach the sibling providers and the
         * private helpers.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<CatalogSpecialStore> storeProvider;

        private Provider<CatalogRouter> routerProvider;

        private Provider<CatalogComponentImpl> nodeProvider;

        private Provider<CatalogPresenter> presenterProvider;

        private ComponentImpl(CatalogSpecialDeps catalogSpecialDepsParam, RibHost buildContextParam,
                Banner payloadParam) {
            this.catalogSpecialDeps = catalogSpecialDepsParam;
            this.buildContext = buildContextParam;
            this.payload = payloadParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck builds on the first get() and returns the same instance afterwards. The
            // ids match the switch cases, and sibling fields are read only inside get(), so the
            // order of these assignments does not matter.
            this.cacheHolderProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 0));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<CatalogSpecialStore>(componentImpl, 1));
            this.routerProvider = DoubleCheck.provider(new SwitchingProvider<CatalogRouter>(componentImpl, 2));
            this.nodeProvider = DoubleCheck.provider(new SwitchingProvider<CatalogComponentImpl>(componentImpl, 3));
            this.presenterProvider = DoubleCheck.provider(new SwitchingProvider<CatalogPresenter>(componentImpl, 4));
        }

        /**
         * Builds a new view model on each call, carrying the opened banner. Only case 1 calls it,
         * so each graph has one.
         */
        private CardDetailViewModel cardDetailViewModel() {
            return new CardDetailViewModel(
                    getCatalogRestClient(),
                    getDispatcherProvider(),
                    getMessageBannerManager(),
                    payload,
                    getResourceManager());
        }

        /**
         * Like the view model, this makes a new executor on each call, and only the store's case
         * calls it.
         */
        private CatalogSpecialExecutor catalogSpecialExecutor() {
            return new CatalogSpecialExecutor(
                    getActivityLauncher(),
                    getAnalyticsManager(),
                    getDispatcherProvider());
        }

        @Override
        public CatalogComponent getCatalogComponent() {
            // The first call builds the router, the connector, the store and the node; later calls
            // return the same node.
            return nodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getItems() {
            // An immutable set with exactly one element, the presenter, which shares the node's
            // router and store.
            return Collections.<PluginComponent>singleton(presenterProvider.get());
        }

        @Override
        public EventBus getCatalogRestClient() {
            // Each getter asks deps again on every call and throws NullPointerException if deps
            // returns null.
            return Preconditions.checkNotNullFromComponent(catalogSpecialDeps.getCatalogRestClient());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(catalogSpecialDeps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(catalogSpecialDeps.getMessageBannerManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(catalogSpecialDeps.getResourceManager());
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(catalogSpecialDeps.getStoreFactory());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(catalogSpecialDeps.getActivityLauncher());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(catalogSpecialDeps.getAnalyticsManager());
        }

        /**
         * Another name for getStoreFactory; the same holds for the two methods below. Both names
         * return the parent's instance.
         */
        @Override
        public StoreFactory storeFactory() {
            return getStoreFactory();
        }

        @Override
        public ActivityLauncher activityLauncher() {
            return getActivityLauncher();
        }

        @Override
        public AnalyticsManager analyticsManager() {
            return getAnalyticsManager();
        }

        /**
         * One class for all five bindings, chosen by id; the single instance per graph comes from
         * DoubleCheck.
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
                ComponentImpl c = componentImpl;
                switch (id) {
                    case 0:
                        // The connector here is a CacheHolder with no arguments, once per graph.
                        return (T) new CacheHolder();
                    case 1:
                        // Runs once per graph, so the view model and executor built inline are
                        // made only once too.
                        return (T) ConfigUseCaseFactory.provide(
                                c.cardDetailViewModel(),
                                c.buildContext,
                                c.payload,
                                c.catalogSpecialExecutor(),
                                c.getStoreFactory());
                    case 2:
                        // The market builder and the web page builder both get this component as
                        // their deps, and they are made once, together with the memoized router.
                        return (T) new CatalogRouter(
                                c.buildContext,
                                new MarketBuilder(c),
                                new WebPageComponentBuilder(c));
                    case 3:
                        // The node gets the same router and store as the presenter in case 4.
                        return (T) new CatalogComponentImpl(
                                c.buildContext,
                                c.routerProvider.get(),
                                c.cacheHolderProvider.get(),
                                c.storeProvider.get());
                    case 4:
                        return (T) new CatalogPresenter(
                                c.buildContext,
                                c.routerProvider.get(),
                                c.storeProvider.get());
                    default:
                        // Reached only for an id that initialize() never assigns.
                        throw new AssertionError(id);
                }
            }
        }
    }
}

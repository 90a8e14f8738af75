/*
 * Builds the news section's objects from a host and a parent dependency object, and builds each
 * one only when it is first asked for. The factory checks both for null and makes one graph, whose
 * constructor registers five memoizing providers dispatched by integer id through one switch.
 * getRouter builds the node, which pulls the router, the connector and the store. getDependencies
 * builds the navigation plugin, which reuses that same router and store. Parent values are
 * forwarded through null-checking getters that re-read the dependency object on each call.
 */
package feature.news;

import analytics3.AnalyticsManager;
import app.cache.CacheHolder;
import app.launch.ActivityLauncher;
import app.module2.ComponentBinder;
import app.module2.NewsActionProcessor;
import app.module2.NewsStore;
import app.navigation4.NavigationComponent;
import app.navigation4.NewsComponent;
import app.navigation4.NewsMainRouter;
import app.navigation4.NewsNode;
import app.web3.NewsScreenFactory;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import feature.NewsMainDependencies;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import network.NewsRestClient;
import news4.NewsComponentBuilder;
import rib.RibHost;

/**
 * The graph of {@link NewsMainComponent} (the news: the list, with the details above it), written
 * in the form Dagger generates: factory().create(host, deps) makes one ComponentImpl; its
 * connector, store, router, node and navigation plugin are single per component. The component
 * itself is the deps of the list and the details that its router builds.
 */
public final class DaggerNewsMainComponent {
    private DaggerNewsMainComponent() {
    }

    public static NewsMainComponent.Factory factory() {
        // Returns a stateless creator; each create call returns a separate graph with its own
        // cached bindings.
        return new Factory();
    }

    private static final class Factory implements NewsMainComponent.Factory {
        @Override
        public NewsMainComponent create(RibHost buildContext, NewsMainDependencies newsMainDeps) {
            // Fails fast with NullPointerException before any provider is set up.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(newsMainDeps);
            return new ComponentImpl(newsMainDeps, buildContext);
        }
    }

    private static final class ComponentImpl implements NewsMainComponent {
        private final NewsMainDependencies newsMainDeps;

        private final RibHost buildContext;

        /**
         * This field initializer runs before the constructor body, so initialize() can already
         * pass it to the providers.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<CacheHolder> connectorProvider;

        private Provider<ComponentBinder> storeProvider;

        private Provider<NewsMainRouter> routerProvider;

        private Provider<NewsNode> nodeProvider;

        private Provider<NavigationComponent> navigationProvider;

        private ComponentImpl(NewsMainDependencies newsMainDepsParam, RibHost buildContextParam) {
            this.newsMainDeps = newsMainDepsParam;
            this.buildContext = buildContextParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // These ids must match the cases in SwitchingProvider.get. DoubleCheck keeps the first
            // built value, so each binding exists once per graph, even if two threads request it
            // first at the same time.
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 0));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<ComponentBinder>(componentImpl, 1));
            this.routerProvider = DoubleCheck.provider(new SwitchingProvider<NewsMainRouter>(componentImpl, 2));
            this.nodeProvider = DoubleCheck.provider(new SwitchingProvider<NewsNode>(componentImpl, 3));
            this.navigationProvider = DoubleCheck.provider(new SwitchingProvider<NavigationComponent>(componentImpl, 4));
        }

        @Override
        public NewsComponent getRouter() {
            // Returns the node, typed as the component interface; the first call builds it through
            // case 3.
            return nodeProvider.get();
        }

        @Override
        public Set<?> getDependencies() {
            // Makes a new set on each call, always around the one cached navigation plugin.
            return Collections.singleton(navigationProvider.get());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // checkNotNullFromComponent turns a null from the dependency object into
            // NullPointerException at this call; nothing is cached, so each call reads the
            // dependency object again.
            return Preconditions.checkNotNullFromComponent(newsMainDeps.getStoreFactory());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(newsMainDeps.getActivityLauncher());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(newsMainDeps.getAnalyticsManager());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(newsMainDeps.getDispatcherProvider());
        }

        @Override
        public NewsRestClient getNewsRestClient() {
            return Preconditions.checkNotNullFromComponent(newsMainDeps.getNewsRestClient());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(newsMainDeps.getMessageBannerManager());
        }

        @Override
        public app.card4.NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(newsMainDeps.getNewsDao());
        }

        @Override
        public support.NewsSupport getNewsSupport() {
            return Preconditions.checkNotNullFromComponent(newsMainDeps.getNewsSupport());
        }

        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ComponentImpl componentImpl;

            /**
             * Valid ids are 0 to 4; any other id reaches the default case.
             */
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
                        // Case 0 needs nothing from the graph.
                        return (T) new CacheHolder();
                    case 1:
                        // A new action processor is made per store, and the store is built once,
                        // so each graph gets one processor; the store factory is read from deps at
                        // that moment.
                        return (T) new NewsStore(new NewsActionProcessor(), c.getStoreFactory());
                    case 2:
                        // The screen factory and the builder both get this graph as their deps, so
                        // the router's children obtain what they need through these getters.
                        return (T) new NewsMainRouter(c.buildContext, new NewsScreenFactory(c),
                                new NewsComponentBuilder(c));
                    case 3:
                        // Example: the first getRouter runs case 3, which evaluates its arguments
                        // in order and so runs case 2, case 0 and case 1. A later getDependencies
                        // runs only case 4, getting the cached router and store.
                        return (T) new NewsNode(c.buildContext, c.routerProvider.get(),
                                c.connectorProvider.get(), c.storeProvider.get());
                    case 4:
                        return (T) new NavigationComponent(c.buildContext, c.routerProvider.get(),
                                c.storeProvider.get());
                    default:
                        // Reached only for an id that initialize never assigns.
                        throw new AssertionError(id);
                }
            }
        }
    }
}

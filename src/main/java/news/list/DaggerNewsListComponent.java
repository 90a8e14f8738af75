/*
 * Wires the news list graph from a host and the parent's deps. Factory.create checks both inputs
 * and builds ComponentImpl, whose initialize binds the host as a constant provider, adds two
 * memoized switching providers (connector as id 0, store as id 1), and gives all three to
 * PresenterProvider. Every getNewsList call asks that provider, but the connector and store it
 * receives stay the same for the lifetime of the graph. Dependency getters forward to newsListDeps
 * with null checks, and the view model is assembled from them only when the store is first built.
 */
package news.list;

import analytics3.AnalyticsManager;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.news2.NewsListComponent;
import app.news2.NewsStore;
import app.news2.NewsViewModel;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import network.NewsRestClient;
import news4.NewsComponent;
import news4.PresenterProvider;
import rib.RibHost;
import support.NewsSupport;

/**
 * The graph of {@link news.list.NewsListComponent} (the news list), in the form Dagger generates:
 * the host and the parent's deps are bound instances; the connector and the store are single per
 * graph, the presenter ({@link PresenterProvider}) is made on each request.
 */
public final class DaggerNewsListComponent {
    private DaggerNewsListComponent() {
    }

    public static news.list.NewsListComponent.FactoryContract factory() {
        return new Factory();
    }

    private static final class Factory implements news.list.NewsListComponent.FactoryContract {
        @Override
        public news.list.NewsListComponent create(RibHost buildContext, NewsListDeps newsListDeps) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(newsListDeps);
            // The constructor takes the deps first and the host second, which is the reverse of
            // create's order.
            return new ComponentImpl(newsListDeps, buildContext);
        }
    }

    private static final class ComponentImpl implements news.list.NewsListComponent {
        private final NewsListDeps newsListDeps;

        private final ComponentImpl componentImpl = this;

        private Provider<RibHost> buildContextProvider;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<NewsStore> newsStoreProvider;

        private Provider<news4.NewsComponentImpl> newsComponentImplProvider;

        private ComponentImpl(NewsListDeps newsListDepsParam, RibHost buildContextParam) {
            this.newsListDeps = newsListDepsParam;
            // The host is not kept in a field; only the provider built in initialize holds it.
            initialize(newsListDepsParam, buildContextParam);
        }

        /**
         * Not memoized: each call builds a new view model from fresh getter results, but its only
         * caller is switching case 1, whose result DoubleCheck caches, so in practice this runs
         * once per graph.
         */
        private NewsViewModel newsViewModel() {
            return new NewsViewModel(getAnalyticsManager(), getDispatcherProvider(), getNewsDao(),
                    getMessageBannerManager(), getNewsSupport(), getNewsRestClient());
        }

        @SuppressWarnings("unchecked")
        private void initialize(NewsListDeps newsListDepsParam, RibHost buildContextParam) {
            // Every get returns the same host, which create has already checked is non-null.
            this.buildContextProvider = InstanceFactory.create(buildContextParam);
            // The ids must match the cases in SwitchingProvider.get: 0 builds the connector and 1
            // builds the store. A wrong id would return an object of the wrong type or end in an
            // AssertionError.
            this.cacheHolderProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 0));
            this.newsStoreProvider = DoubleCheck.provider(new SwitchingProvider<NewsStore>(componentImpl, 1));
            // Not wrapped in DoubleCheck, so caching of the presenter depends only on
            // PresenterProvider itself.
            this.newsComponentImplProvider = PresenterProvider.create(buildContextProvider, cacheHolderProvider, newsStoreProvider);
        }

        @Override
        public NewsComponent getNewsList() {
            // The provider's type is news4.NewsComponentImpl, and it is returned through the
            // NewsComponent interface.
            return newsComponentImplProvider.get();
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(newsListDeps.getAnalyticsManager());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(newsListDeps.getDispatcherProvider());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(newsListDeps.getNewsDao());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(newsListDeps.getMessageBannerManager());
        }

        @Override
        public NewsSupport getNewsSupport() {
            return Preconditions.checkNotNullFromComponent(newsListDeps.getNewsSupport());
        }

        @Override
        public NewsRestClient getNewsRestClient() {
            return Preconditions.checkNotNullFromComponent(newsListDeps.getNewsRestClient());
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(newsListDeps.getStoreFactory());
        }

        /**
         * A single class serves every binding and chooses what to build by id; it holds the
         * component so it can reach the component's private view model helper and its providers.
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
                switch (id) {
                    case 0: // app.cache.CacheHolder
                        return (T) new CacheHolder(null);
                    case 1: // app.news2.NewsListComponent
                        // The cast to T is unchecked, so the result's type is checked only where
                        // the caller uses it. The store reads the host's state keeper at the
                        // moment it is built.
                        return (T) new NewsListComponent(
                                componentImpl.newsViewModel(),
                                componentImpl.buildContextProvider.get().getStateKeeper(),
                                componentImpl.getStoreFactory());
                    default:
                        // An id with no case fails fast, and the error carries that id.
                        throw new AssertionError(id);
                }
            }
        }
    }
}

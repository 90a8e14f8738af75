/*
 * Holds providers for one news details screen, set up in initialize. The host is a plain instance,
 * and the connector and the store come from one SwitchingProvider class picked by id. The
 * presenter comes from WebContentFactory over those three. The store is built lazily from an
 * executor of four parent dependencies, the request and the host's state keeper. Parent
 * dependencies are read through getters that fail on a null from the deps.
 */
package app.news.details;

import analytics3.AnalyticsManager;
import app.cache.CacheHolder;
import app.injection.factory.NewsDetailsExecutor;
import app.injection.factory.NewsDetailsStore;
import app.injection.factory.ServiceFactory;
import app.injection.factory.Services;
import app.launch.ActivityLauncher;
import app.web3.NewsRequest;
import app.web3.NewsScreenPresenter;
import app.web3.WebContentComponent;
import app.web3.WebContentFactory;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import network.NewsRestClient;
import rib.RibHost;

/**
 * The graph of {@link NewsDetailsComponent} (the news details), written in the form Dagger
 * generates: factory().create(host, deps, request) makes one ComponentImpl; its connector, store
 * (made from the request and the host's state keeper) and presenter are single per component.
 */
public final class NewsDetailsComponentBuilder {
    private NewsDetailsComponentBuilder() {
    }

    public static NewsDetailsComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements NewsDetailsComponent.Factory {
        @Override
        public NewsDetailsComponent create(RibHost buildContext, NewsDetailsDeps dependency,
                NewsRequest request) {
            // A null host, deps or request fails here, before any provider exists.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(dependency);
            Preconditions.checkNotNull(request);
            return new ComponentImpl(dependency, buildContext, request);
        }
    }

    private static final class ComponentImpl implements NewsDetailsComponent {
        private final NewsDetailsDeps dependency;

        private final RibHost buildContext;

        private final NewsRequest request;

        /**
         * A self reference handed to each SwitchingProvider, so that the providers can call back
         * into this component's getters and fields.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<RibHost> buildContextProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<Services> storeProvider;

        private Provider<NewsScreenPresenter> presenterProvider;

        private ComponentImpl(NewsDetailsDeps dependencyParam, RibHost buildContextParam,
                NewsRequest requestParam) {
            this.dependency = dependencyParam;
            this.buildContext = buildContextParam;
            this.request = requestParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.buildContextProvider = InstanceFactory.create(buildContext);
            // Order matters. presenterProvider reads connectorProvider and storeProvider, so both
            // must be set before WebContentFactory.create receives them. DoubleCheck makes each
            // get() return the first instance it made.
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 0));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<Services>(componentImpl, 1));
            this.presenterProvider = DoubleCheck.provider(WebContentFactory.create(buildContextProvider, connectorProvider, storeProvider));
        }

        /**
         * Makes a new executor on each call. It runs only once per component, because the store
         * that asks for it is cached by DoubleCheck.
         */
        private NewsDetailsExecutor newsDetailsExecutor() {
            return ServiceFactory.newInstance(getActivityLauncher(), getDispatcherProvider(),
                    getNewsRestClient(), getMessageBannerManager());
        }

        /**
         * The first call builds the presenter, which in turn pulls in the connector and the store.
         * Later calls return the same presenter.
         */
        @Override
        public WebContentComponent getComponentDetails() {
            return presenterProvider.get();
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            // checkNotNullFromComponent throws a NullPointerException if the parent deps return
            // null, so null is never passed on. The other dependency getters work the same way.
            return Preconditions.checkNotNullFromComponent(dependency.getDispatcherProvider());
        }

        @Override
        public NewsRestClient getNewsRestClient() {
            return Preconditions.checkNotNullFromComponent(dependency.getNewsRestClient());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(dependency.getMessageBannerManager());
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(dependency.getStoreFactory());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(dependency.getActivityLauncher());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(dependency.getAnalyticsManager());
        }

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
                // Id 0 is the connector and id 1 is the store, matching the ids passed in
                // initialize. Any other id throws an AssertionError.
                switch (id) {
                    case 0:
                        return (T) new CacheHolder();
                    case 1:
                        // The store receives the executor, the screen's request, the host's state
                        // keeper and the parent's store factory, in that order.
                        return (T) new NewsDetailsStore(
                                c.newsDetailsExecutor(),
                                c.request,
                                c.buildContext.getStateKeeper(),
                                c.getStoreFactory());
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}

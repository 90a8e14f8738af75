/*
 * Assembles the stores flow's objects for one RibHost and one StoreExecutor; factory hands out a
 * builder whose create checks both arguments and builds a ComponentImpl. The constructor only
 * wires four memoizing providers, and nothing is built until getStores, getStoreKeys or
 * getSearchEffects is called. Building the node pulls in the router and the store, and building
 * the store pulls in the SearchEffects, so every caller sees the same instances. Every other
 * getter forwards to the StoreExecutor and rejects a null result.
 */
package app.di.root;

import analytics3.AnalyticsManager;
import android.location.LocationManager;
import api.StoresRestClient;
import app.cache.Dispatcher;
import app.di.factories2.QuadArgFactory;
import app.di.factories2.RequestExecutor;
import app.di.factories2.RouterComponent;
import app.di.factories2.Stores;
import app.di.factories2.StoresNode;
import app.di.factories2.StoresRouter;
import app.di.factories2.TripleArgFactory;
import app.di.factories2.TripleArgGatewayFactory;
import app.injection.IntentStoreImpl;
import app.injection.Settings;
import app.injection.ValueFactory;
import app.launch.ActivityLauncher;
import app.permissions2.PermissionRequester;
import app.stack4.StoresBuilder;
import app.storelocator.SearchEffects;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import regionselection.RegionSelectionHost;
import rib.RibHost;

/**
 * The stores flow's graph ({@link RootComponent}) in the form Dagger generates: the stores list's
 * input ({@link SearchEffects}), the outer store over its executor, the router over the stores main
 * screen and the region selection, and the node over the parent's input
 * ({@link RequestExecutor}) are made once per graph; the graph is the Deps of both children. The
 * plugin ({@link RouterComponent}) binds the store to the router.
 */
public final class DaggerRootComponent {
    private DaggerRootComponent() {
    }

    /**
     * Returns a new builder each time; the builder holds no state, so one builder can create any
     * number of components.
     */
    public static RootComponent.Builder factory() {
        return new Factory();
    }

    private static final class Factory implements RootComponent.Builder {
        @Override
        public RootComponent create(RibHost buildContext, StoreExecutor storesDeps) {
            // Both arguments are checked before any provider is wired, so a null fails here with a
            // NullPointerException rather than later inside a provider.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(storesDeps);
            return new ComponentImpl(buildContext, storesDeps);
        }
    }

    private static final class ComponentImpl implements RootComponent {
        private final RibHost buildContext;

        private final StoreExecutor storesDeps;

        /**
         * Handed to StoresBuilder and RegionSelectionHost so that both children read their
         * dependencies from this component's getters.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<SearchEffects> searchEffectsProvider;

        private Provider<Settings> storeProvider;

        private Provider<StoresRouter> routerProvider;

        private Provider<StoresNode> nodeProvider;

        private ComponentImpl(RibHost buildContextParam, StoreExecutor storesDepsParam) {
            this.buildContext = buildContextParam;
            this.storesDeps = storesDepsParam;
            initialize();
        }

        /**
         * The anonymous providers read the provider fields only inside get, so assignment order
         * here does not matter as long as every field is set before the first get, which the
         * constructor guarantees.
         */
        private void initialize() {
            // DoubleCheck keeps the first result, so the SearchEffects given to the store and the
            // one returned by getSearchEffects are the same object.
            this.searchEffectsProvider = DoubleCheck.provider(new Provider<SearchEffects>() {
                @Override
                public SearchEffects get() {
                    return new SearchEffects();
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<Settings>() {
                @Override
                public Settings get() {
                    // getStoreFactory throws a NullPointerException if the executor's storeFactory
                    // is null, so the store is never built over a missing factory.
                    return new IntentStoreImpl(ValueFactory.newInstance(searchEffectsProvider.get()),
                            getStoreFactory());
                }
            });
            this.routerProvider = DoubleCheck.provider(new Provider<StoresRouter>() {
                @Override
                public StoresRouter get() {
                    // The router and both of its child builders are made once, together, on the
                    // first request for the router.
                    return TripleArgGatewayFactory.newInstance(buildContext, new StoresBuilder(componentImpl),
                            new RegionSelectionHost(componentImpl));
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<StoresNode>() {
                @Override
                public StoresNode get() {
                    // A new Dispatcher wraps the parent's RequestExecutor here, but because the
                    // node is memoized this happens only once per component.
                    return QuadArgFactory.newInstance(buildContext, routerProvider.get(),
                            new Dispatcher(getRequestExecutor()), storeProvider.get());
                }
            });
        }

        @Override
        public Stores getStores() {
            return nodeProvider.get();
        }

        @Override
        public Set<Object> getStoreKeys() {
            // Each call wraps a newly built object in a one-element immutable set, but that object
            // is built over the memoized router and store, so repeated calls share those two.
            return Collections.<Object>singleton(
                    TripleArgFactory.newInstance(buildContext, routerProvider.get(), storeProvider.get()));
        }

        @Override
        public SearchEffects getSearchEffects() {
            return searchEffectsProvider.get();
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            // checkNotNullFromComponent throws a NullPointerException if the executor returns
            // null; every forwarding getter below applies the same check.
            return Preconditions.checkNotNullFromComponent(storesDeps.getActivityLauncher());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(storesDeps.getAnalyticsManager());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(storesDeps.getDispatcherProvider());
        }

        @Override
        public LocationManager getLocationManager() {
            return Preconditions.checkNotNullFromComponent(storesDeps.getLocationManager());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(storesDeps.getMessageBannerManager());
        }

        @Override
        public PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(storesDeps.getPermissionRequester());
        }

        @Override
        public RequestExecutor getRequestExecutor() {
            return Preconditions.checkNotNullFromComponent(storesDeps.getRequestExecutor());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(storesDeps.getResourceManager());
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(storesDeps.getStoreFactory());
        }

        @Override
        public StoresRestClient getStoresRestClient() {
            return Preconditions.checkNotNullFromComponent(storesDeps.getStoresRestClient());
        }
    }
}

/*
 * Builds the stores main screen's graph from a host, a text source and the parent's dependencies,
 * all checked for null at build. The input producer, router, store and node are lazy and kept once
 * per graph. The node's stores main and getNavigator share one input producer, and the node and
 * each plugin from getElements share one router and one store. The router's two child components
 * receive the graph itself, and the aliased getters near the end hand out the same values as the
 * named ones.
 */
package app.bralaro.component;

import analytics3.AnalyticsManager;
import android.location.LocationManager;
import api.StoresRestClient;
import app.base.PluginComponent;
import app.store.factory.StoresMainComponentFactory;
import app.launch.ActivityLauncher;
import app.model3.TextSource;
import app.permissions2.PermissionRequester;
import app.phone.PhoneAppComponent;
import app.stack4.StackComponent;
import app.stack4.StoresComponent;
import app.stack4.StoresMainInputProducer;
import app.stack4.StoresNode;
import app.stack4.StoresRouter;
import app.store.factory.StoreComponentFactory;
import app.storelocator.SearchEffects;
import app.storelocator.StoreLocatorComponent;
import app.stores.LocationPresenter;
import app.stores.StoreComponent;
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
 * The stores main screen's graph ({@link BralaRoComponent}) in the form Dagger generates: the
 * router, the store and the node are made once per graph, as is the screen's input
 * ({@link StoresMainInputProducer}, which the list feeds and the node's connector reads); the graph
 * is the Deps of the stores list and of the store details. The stores list's input
 * ({@link SearchEffects}) comes from the parent, whose store also feeds it.
 */
public final class DaggerBralaRoComponent {
    private DaggerBralaRoComponent() {
    }

    public static BralaRoComponent.Builder factory() {
        return new Factory();
    }

    private static final class Factory implements BralaRoComponent.Builder {
        @Override
        public BralaRoComponent build(RibHost buildContext, TextSource textSource,
                BralaRoDependencies dependencies) {
            // Null arguments are rejected here, before any provider exists.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(textSource);
            Preconditions.checkNotNull(dependencies);
            return new ComponentImpl(buildContext, textSource, dependencies);
        }
    }

    private static final class ComponentImpl implements BralaRoComponent {
        private final RibHost buildContext;

        private final TextSource textSource;

        private final BralaRoDependencies dependencies;

        /**
         * Lets the anonymous providers hand on the graph itself, since this inside them would mean
         * the provider.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<SearchEffects> searchEffectsProvider;

        private Provider<StoresMainInputProducer> inputProducerProvider;

        private Provider<StoresRouter> routerProvider;

        private Provider<StoreComponent> storeProvider;

        private Provider<StoresNode> nodeProvider;

        private ComponentImpl(RibHost buildContextParam, TextSource textSourceParam,
                BralaRoDependencies dependenciesParam) {
            this.buildContext = buildContextParam;
            this.textSource = textSourceParam;
            this.dependencies = dependenciesParam;
            initialize();
        }

        private void initialize() {
            // Not wrapped in DoubleCheck, so each get() goes back to the parent's dependencies;
            // the instance it returns is whatever the parent holds, and the parent's store also
            // writes into it.
            this.searchEffectsProvider = new Provider<SearchEffects>() {
                @Override
                public SearchEffects get() {
                    return getSearchEffects();
                }
            };
            // Kept once per graph, so the stores main the node builds and getNavigator both use
            // this same producer.
            this.inputProducerProvider = DoubleCheck.provider(new Provider<StoresMainInputProducer>() {
                @Override
                public StoresMainInputProducer get() {
                    return StoresMainComponentFactory.INSTANCE.createInputProducer();
                }
            });
            this.routerProvider = DoubleCheck.provider(new Provider<StoresRouter>() {
                @Override
                public StoresRouter get() {
                    // The phone and store locator components each receive this graph, so what they
                    // build reads its dependencies through the getters below.
                    return new StoresRouter(buildContext, new PhoneAppComponent(componentImpl),
                            new StoreLocatorComponent(componentImpl));
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<StoreComponent>() {
                @Override
                public StoreComponent get() {
                    // On first use the store gets a LocationPresenter built on the spot. The
                    // permission requester and the location manager are read straight from
                    // dependencies with a null check; the text source is the one passed to build;
                    // the rest come through the graph's getters and the search effects provider.
                    return StoreComponentFactory.INSTANCE.createStoreComponent(buildContext,
                            new LocationPresenter(
                                    Preconditions.checkNotNullFromComponent(dependencies.getPermissionRequester()),
                                    textSource, searchEffectsProvider.get(), getActivityLauncher(),
                                    getResourceManager(), getAnalyticsManager(),
                                    Preconditions.checkNotNullFromComponent(dependencies.getLocationManager())),
                            getStoreFactory());
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<StoresNode>() {
                @Override
                public StoresNode get() {
                    // The stores main is created here from the shared input producer, so the
                    // node's screen reads what producers of getNavigator's value put in.
                    return new StoresNode(buildContext, routerProvider.get(),
                            StoresMainComponentFactory.INSTANCE.createStoresMain(inputProducerProvider.get()), storeProvider.get());
                }
            });
        }

        @Override
        public StoresComponent getStore() {
            // The first call builds the node with its router, store and stores main; later calls
            // return that same node.
            return nodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getElements() {
            // Each call makes a new StackComponent. Its router and store, though, are the graph's
            // single instances, so every such plugin acts on the node's store and router.
            return Collections.<PluginComponent>singleton(
                    new StackComponent(buildContext, routerProvider.get(), storeProvider.get()));
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            // Every getter asks dependencies again on each call and keeps nothing;
            // checkNotNullFromComponent throws NullPointerException when the parent gives null.
            return Preconditions.checkNotNullFromComponent(dependencies.getActivityLauncher());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsManager());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(dependencies.getDispatcherProvider());
        }

        @Override
        public LocationManager getLocationManager() {
            return Preconditions.checkNotNullFromComponent(dependencies.getLocationManager());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(dependencies.getMessageBannerManager());
        }

        @Override
        public PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(dependencies.getPermissionRequester());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(dependencies.getResourceManager());
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(dependencies.getStoreFactory());
        }

        @Override
        public SearchEffects getSearchEffects() {
            return Preconditions.checkNotNullFromComponent(dependencies.getSearchEffects());
        }

        @Override
        public StoresRestClient getStoresRestClient() {
            return Preconditions.checkNotNullFromComponent(dependencies.getStoresRestClient());
        }

        /**
         * This alias returns the same rest client as getStoresRestClient. The aliases below
         * likewise forward to the getter or provider they call and add no instances of their own.
         */
        @Override
        public StoresRestClient getHost() {
            return getStoresRestClient();
        }

        @Override
        public SearchEffects getTordaRo() {
            // Goes through searchEffectsProvider, so it returns the parent's current value, the
            // same one getSearchEffects gives.
            return searchEffectsProvider.get();
        }

        @Override
        public StoreFactory getLifecycle() {
            return getStoreFactory();
        }

        @Override
        public DispatcherProvider getCache() {
            return getDispatcherProvider();
        }

        @Override
        public MessageBannerManager getNetwork() {
            return getMessageBannerManager();
        }

        @Override
        public AnalyticsManager getStorage() {
            return getAnalyticsManager();
        }

        @Override
        public ResourceManager getAnalytics() {
            return getResourceManager();
        }

        @Override
        public StoresMainInputProducer getNavigator() {
            // Returns the graph's single input producer, the one the node's stores main was built
            // with, so events given to it reach the screen.
            return inputProducerProvider.get();
        }
    }
}

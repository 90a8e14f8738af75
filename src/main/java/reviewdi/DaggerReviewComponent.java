/*
 * Builds the store review flow's objects on request: factory() returns a Factory whose create
 * checks its two arguments and makes a ComponentImpl, which wraps the router, store and node in
 * caching providers. The node and the plugin both read the same cached router and store, so they
 * act on one pair. Every dependency getter forwards to ReviewDeps and throws if the parent hands
 * back null.
 */
package reviewdi;

import analytics3.AnalyticsManager;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.launch.ActivityLauncher;
import app.review5.ReviewStore;
import app.review5.ReviewStoreImpl;
import app.review5.ScopedProvider;
import app.stack6.Flow;
import app.stack6.FlowNode;
import app.stack6.ReviewPayload;
import app.stack6.StackComponent;
import app.stack6.StoreReviewRouter;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import network.StoreReviewRestClient;
import rib.RibHost;

/**
 * The store review flow's graph ({@link ReviewComponent}) in the form Dagger generates: the payload
 * is the host's model; the router, the store and the node are made once per graph; the graph is
 * the Deps of the rank screen and of the thanks screen.
 */
public final class DaggerReviewComponent {
    private DaggerReviewComponent() {
    }

    public static ReviewComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements ReviewComponent.Factory {
        /**
         * Throws NullPointerException for a null host or deps before any object of the flow is
         * built.
         */
        @Override
        public ReviewComponent create(RibHost buildContext, ReviewDeps deps) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(buildContext, deps);
        }
    }

    private static final class ComponentImpl implements ReviewComponent {
        private final RibHost buildContext;

        private final ReviewDeps deps;

        /**
         * Self reference handed to the two child ComponentBuilders so they read their deps from
         * this graph.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<StoreReviewRouter> routerProvider;

        private Provider<ReviewStore> storeProvider;

        private Provider<FlowNode> nodeProvider;

        private ComponentImpl(RibHost buildContextParam, ReviewDeps depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            // Fills the three provider fields; no provider runs here, so nothing is built until
            // the first getter call.
            initialize();
        }

        private void initialize() {
            // DoubleCheck makes the first get() build the router and every later get() return that
            // same instance, with locking for calls from several threads.
            this.routerProvider = DoubleCheck.provider(new Provider<StoreReviewRouter>() {
                @Override
                public StoreReviewRouter get() {
                    // The host's model must be a ReviewPayload or this cast throws
                    // ClassCastException; the two ComponentBuilders get this graph as their deps.
                    return new StoreReviewRouter(buildContext,
                            Preconditions.checkNotNullFromComponent(deps.getLanguageSourceSupport()),
                            (ReviewPayload) buildContext.getModel(),
                            new app.feature4.ComponentBuilder(componentImpl),
                            new app.di2.ComponentBuilder(componentImpl));
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<ReviewStore>() {
                @Override
                public ReviewStore get() {
                    return new ReviewStoreImpl(ScopedProvider.create(), getStoreFactory());
                }
            });
            // The node's provider reads routerProvider and storeProvider at get() time, so both
            // fields must be set before any get, which initialize does inside the constructor.
            this.nodeProvider = DoubleCheck.provider(new Provider<FlowNode>() {
                @Override
                public FlowNode get() {
                    // A new CacheHolder with null is made once per node, since the node itself is
                    // cached.
                    return new FlowNode(buildContext, routerProvider.get(), new CacheHolder(null),
                            storeProvider.get());
                }
            });
        }

        @Override
        public Flow getNode() {
            return nodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getPlugins() {
            // Each call makes a new StackComponent and set, but the component wraps the cached
            // router and store, the same ones the node holds.
            return Collections.<PluginComponent>singleton(
                    new StackComponent(buildContext, routerProvider.get(), storeProvider.get()));
        }

        @Override
        public StoreFactory getScheduler() {
            // getScheduler and getStoreFactory both return deps.getStoreFactory(), so both names
            // give the same factory.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public StoreFactory getStoreFactory() {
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

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public StoreReviewRestClient getStoreReviewRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getStoreReviewRestClient());
        }
    }
}

/*
 * Builds the new feedback graph from a host and a deps object. Its five scoped bindings (store,
 * connector, router, node, navigation binder) are produced by one SwitchingProvider class keyed by
 * an int id, and each is wrapped in DoubleCheck so it is built once. Nothing is built until
 * store() or newDeps() is called. Building the node or the binder first builds the router and the
 * store, and both then share those two instances. Service getters read the deps on every call and
 * null-check what they return.
 */
package feedback.component;

import api.FeedbackRestClient;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.feature7.FeatureFactory;
import app.feed.compose.FeedBuilder;
import app.feedback.create.FeedbackNewNode;
import app.feedback.create.FeedbackNewRib;
import app.feedback.create.FeedbackNewRouter;
import app.feedback.create.NavigationBinder;
import app.feedback2.FeedbackActor;
import app.feedback2.FeedbackDetailsStore;
import app.filepath.CameraImageRetriever;
import app.home.rib.HomeRibHost;
import app.launch.ActivityLauncher;
import app.permissions2.PermissionRequester;
import app.presentation.ProfileRouterFactory;
import app.result.GalleryImageRetriever;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import feature.feedback.store.FeedbackDetailsStoreModule;
import imagecompress.ImageProcessor;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import rib.RibHost;
import support.LanguageSourceSupport;
import support.PhoneNumberSourceSupport;

/**
 * The graph of {@link FeedbackComponent} (the new feedback), written in the form Dagger generates:
 * factory().create(host, deps) makes one ComponentImpl; the store, the connector, the router, the
 * node and the navigation plugin are single per component. The component itself is the deps of
 * the four children its router builds (input form, contact form, permission requester, image
 * preview).
 */
public final class DaggerFeedbackComponent {
    private DaggerFeedbackComponent() {
    }

    public static FeedbackComponent.ComponentFactory factory() {
        return new Factory();
    }

    private static final class Factory implements FeedbackComponent.ComponentFactory {
        @Override
        public FeedbackComponent create(RibHost buildContext, FeedbackComponentDeps executor) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(executor);
            // The constructor takes the deps first and the host second, the reverse of this
            // method's parameters; the parameter named executor is the deps object.
            return new ComponentImpl(executor, buildContext);
        }
    }

    private static final class ComponentImpl implements FeedbackComponent {
        private final FeedbackComponentDeps deps;

        private final RibHost buildContext;

        /**
         * A field initializer, so it is assigned before the constructor body calls initialize()
         * and the providers never capture a null component.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<FeedbackDetailsStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<FeedbackNewRouter> routerProvider;

        private Provider<FeedbackNewNode> nodeProvider;

        private Provider<NavigationBinder> navigationBinderProvider;

        private ComponentImpl(FeedbackComponentDeps depsParam, RibHost buildContextParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            initialize();
        }

        /**
         * Ids 0 to 4 must match the cases in SwitchingProvider.get(); for example, id 3 builds the
         * node, which itself calls the router (id 2), connector (id 1) and store (id 0) providers.
         * Any other id throws AssertionError when get() is called.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackDetailsStore>(componentImpl, 0));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 1));
            this.routerProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackNewRouter>(componentImpl, 2));
            this.nodeProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackNewNode>(componentImpl, 3));
            this.navigationBinderProvider = DoubleCheck.provider(new SwitchingProvider<NavigationBinder>(componentImpl, 4));
        }

        @Override
        public Set<PluginComponent> newDeps() {
            // The first call builds the router and the store (through the binder); each call then
            // wraps the same binder in a new immutable one-element set.
            return Collections.<PluginComponent>singleton(navigationBinderProvider.get());
        }

        @Override
        public FeedbackNewRib store() {
            // Returns the scoped node, which is also what the router and store providers end up
            // serving to the rest of the screen.
            return nodeProvider.get();
        }

        @Override
        public StoreFactory getRouter() {
            // Delegates to getStoreFactory(), so it gets the same null check and the same deps
            // value.
            return getStoreFactory();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Read from the deps on each call; a null return throws NullPointerException. Case 0
            // calls this when the store is first built.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public FeedbackRestClient getFeedbackRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getFeedbackRestClient());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(deps.getNewsDao());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public CameraImageRetriever getCameraImageRetriever() {
            return Preconditions.checkNotNullFromComponent(deps.getCameraImageRetriever());
        }

        @Override
        public GalleryImageRetriever getGalleryImageRetriever() {
            return Preconditions.checkNotNullFromComponent(deps.getGalleryImageRetriever());
        }

        @Override
        public PermissionRequester getPermissionRequester() {
            return Preconditions.checkNotNullFromComponent(deps.getPermissionRequester());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(deps.getActivityLauncher());
        }

        @Override
        public ImageProcessor getImageProcessor() {
            return Preconditions.checkNotNullFromComponent(deps.getImageProcessor());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getLanguageSourceSupport());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getPhoneNumberSourceSupport());
        }

        @Override
        public ResourceManager getResourceManager() {
            // Like the other getters, this has no caching, so the children built by the router see
            // whatever the deps return at the time they ask.
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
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
                // Reads the owning component, whose provider fields are already set by the time
                // any get() can run.
                ComponentImpl c = componentImpl;
                switch (id) {
                    case 0:
                        // A new FeedbackActor is made each time this case runs, but the
                        // DoubleCheck around id 0 means that happens once per component.
                        return (T) FeedbackDetailsStoreModule.INSTANCE.provideStore(c.buildContext, new FeedbackActor(),
                                c.getStoreFactory());
                    case 1:
                        return (T) new CacheHolder(null);
                    case 2:
                        // The four builders each receive the component, so the children they build
                        // resolve services through the getters above.
                        return (T) new FeedbackNewRouter(c.buildContext, new FeedBuilder(c), new FeatureFactory(c),
                                new ProfileRouterFactory(c), new HomeRibHost(c));
                    case 3:
                        // Takes the router, connector and store from their scoped providers, so
                        // the node shares its router and store with the navigation binder.
                        return (T) new FeedbackNewNode(c.buildContext, c.routerProvider.get(), c.connectorProvider.get(),
                                c.storeProvider.get());
                    case 4:
                        return (T) new NavigationBinder(c.buildContext, c.routerProvider.get(), c.storeProvider.get());
                    default:
                        // Only reachable through an id outside 0 to 4.
                        throw new AssertionError(id);
                }
            }
        }
    }
}

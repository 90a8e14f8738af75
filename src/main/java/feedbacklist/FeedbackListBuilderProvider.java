/*
 * Builds the feedback list's object graph. A factory checks the host and the dependencies, and the
 * component wires five cached providers. Each provider's switch builds one object the first time
 * it is asked for. Later objects read earlier ones through the component's fields, so the
 * presenter and the router plugin get the same router and store. Every pass-through getter reads
 * the deps again on each call and fails if they return null.
 */
package feedbacklist;

import api.FeedbackRestClient;
import app.base.PluginComponent;
import app.binding4.FeedbackComponent;
import app.binding4.FeedbackListRouter;
import app.binding4.FeedbackPresenter;
import app.binding4.ListStateProducer;
import app.binding4.StoreRouterComponent;
import app.cache.Dispatcher;
import app.launch.ActivityLauncher;
import app.lifecycle.store.InstanceKeeperStores;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import feature.FeatureFactory;
import feedback3.FeedbackListExecutor;
import feedback3.FeedbackListMainStore;
import feedback3.Router;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import rib.RibHost;
import support.PhoneNumberSourceSupport;

/**
 * The graph of {@link FeedbackListComponent} (the list of the user's feedback threads), written in
 * the form Dagger generates: factory().create(host, deps) makes one ComponentImpl; its connector
 * (over the page requests of {@link ListDeps#getListStateProducer()}), store (kept in the host's
 * instance keeper), router, presenter and router plugin are single per component. The component
 * itself is the deps of the feedback details that its router opens.
 */
public final class FeedbackListBuilderProvider {
    private FeedbackListBuilderProvider() {
    }

    /**
     * Returns a new factory on each call, and each create on it yields a separate component with
     * its own cached objects.
     */
    public static FeedbackListComponent.FeedbackListComponentBuilder factory() {
        return new Factory();
    }

    private static final class Factory implements FeedbackListComponent.FeedbackListComponentBuilder {
        @Override
        public FeedbackListComponent create(RibHost buildContext, ListDeps feedbackListDeps) {
            // A null host or null deps fail here with a NullPointerException, before any provider
            // is wired, rather than later inside a switch case.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(feedbackListDeps);
            // The constructor takes the deps first and the host second, the reverse of create's
            // parameters.
            return new ComponentImpl(feedbackListDeps, buildContext);
        }
    }

    private static final class ComponentImpl implements FeedbackListComponent {
        private final ListDeps feedbackListDeps;

        private final RibHost buildContext;

        /**
         * The component hands itself to each SwitchingProvider, so a case can reach the other
         * provider fields and the pass-through getters.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<Dispatcher> connectorProvider;

        private Provider<Router> storeProvider;

        private Provider<FeedbackListRouter> routerProvider;

        private Provider<FeedbackPresenter> presenterProvider;

        private Provider<StoreRouterComponent> storeRouterProvider;

        private ComponentImpl(ListDeps feedbackListDepsParam, RibHost buildContextParam) {
            this.feedbackListDeps = feedbackListDepsParam;
            this.buildContext = buildContextParam;
            // initialize must run in the constructor, because getSolriLio and getFeedbackTypes
            // dereference provider fields that stay null until then.
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck caches the first result of each SwitchingProvider, so each of ids 0 to 4
            // is built at most once per component. The providers read one another's fields only
            // when get runs, so the order of these assignments does not matter as long as all are
            // set before the first get.
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<Dispatcher>(componentImpl, 0));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<Router>(componentImpl, 1));
            this.routerProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackListRouter>(componentImpl, 2));
            this.presenterProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackPresenter>(componentImpl, 3));
            this.storeRouterProvider = DoubleCheck.provider(new SwitchingProvider<StoreRouterComponent>(componentImpl, 4));
        }

        @Override
        public FeedbackComponent getSolriLio() {
            // The first call builds the presenter (id 3), which in turn builds the router (id 2),
            // the connector (id 0) and the store (id 1); later calls return that same presenter.
            return presenterProvider.get();
        }

        @Override
        public Set<PluginComponent> getFeedbackTypes() {
            // This is an immutable one-element set. The plugin it holds is cached and shares the
            // router and store that the presenter was given.
            return Collections.<PluginComponent>singleton(storeRouterProvider.get());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // The pass-through getters call the deps each time, and checkNotNullFromComponent
            // throws a NullPointerException if the deps return null.
            return Preconditions.checkNotNullFromComponent(feedbackListDeps.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(feedbackListDeps.getDispatcherProvider());
        }

        @Override
        public FeedbackRestClient getFeedbackRestClient() {
            return Preconditions.checkNotNullFromComponent(feedbackListDeps.getFeedbackRestClient());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(feedbackListDeps.getMessageBannerManager());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(feedbackListDeps.getActivityLauncher());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(feedbackListDeps.getPhoneNumberSourceSupport());
        }

        @Override
        public ListStateProducer getListStateProducer() {
            return Preconditions.checkNotNullFromComponent(feedbackListDeps.getListStateProducer());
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
                switch (id) {
                    case 0:
                        // The connector is built over the page-request producer taken from the
                        // deps.
                        return (T) new Dispatcher(c.getListStateProducer());
                    case 1:
                        // The store is looked up in the host's instance keeper under the
                        // FeedbackListMainStore class. The lambda that builds it with its
                        // executor, the host's state keeper and the store factory is handed over,
                        // not called here.
                        return (T) InstanceKeeperStores.INSTANCE.getOrCreate(
                                c.buildContext.getInstanceKeeper(), FeedbackListMainStore.class,
                                () -> new FeedbackListMainStore(
                                        new FeedbackListExecutor(c.getActivityLauncher(), c.getDispatcherProvider(),
                                                c.getFeedbackRestClient(), c.getMessageBannerManager(),
                                                c.getPhoneNumberSourceSupport()),
                                        c.buildContext.getStateKeeper(), c.getStoreFactory()));
                    case 2:
                        // FeatureFactory is given the component itself.
                        return (T) new FeedbackListRouter(c.buildContext, new FeatureFactory(c));
                    case 3:
                        // routerProvider, connectorProvider and storeProvider are cached, so this
                        // presenter and the plugin from case 4 receive the same instances
                        // whichever is built first.
                        return (T) new FeedbackPresenter(c.buildContext, c.routerProvider.get(),
                                c.connectorProvider.get(), c.storeProvider.get());
                    case 4:
                        return (T) new StoreRouterComponent(c.buildContext, c.routerProvider.get(),
                                c.storeProvider.get());
                    default:
                        // initialize creates only ids 0 to 4, so this line is reached only if an
                        // id is added there without a matching case.
                        throw new AssertionError(id);
                }
            }
        }
    }
}

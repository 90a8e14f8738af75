/*
 * Builds the objects behind the feedback list screen from a host and a parent deps object, and
 * builds each one only when it is first asked for. The factory null-checks both arguments and
 * makes one graph. The graph's constructor installs six memoizing providers, each backed by one
 * case of a switch keyed by an integer. A first getListStore builds the router, the connector and
 * the store, and the store first builds the state producer. A later getDependencies reuses that
 * same router and store, while the getters that expose parent values re-read deps on every call.
 */
package feature.list;

import api.FeedbackRestClient;
import app.binding4.FeedbackComponentBuilder;
import app.binding4.ListStateProducer;
import app.cache.Dispatcher;
import app.feedback.detail.FeedbackDetail;
import app.feedback.detail.FeedbackDetailInteractor;
import app.feedback.detail.FeedbackListInput;
import app.feedback.detail.FeedbackListRouter;
import app.feedback.detail.StackComponent;
import app.home.rib.HomeRibHost;
import app.launch.ActivityLauncher;
import app.network.di.ApiServiceFactory;
import app.network.di.CacheFactory;
import app.network.di.RetrofitFactory;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import feedback.list.FeedbackListExecutor;
import feedback.list.StoreExecutor;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import rib.RibHost;
import support.PhoneNumberSourceSupport;

/**
 * The graph of {@link ListComponent} (the feedback screen: the list, with a feedback's images
 * above it), written in the form Dagger generates: factory().create(host, deps) makes one
 * ComponentImpl; its page-request producer, connector (over the main store's
 * {@link FeedbackListDeps#getFeedbackListInput()}), store, router, interactor and stack plugin are
 * single per component. The component itself is the deps of the list and the image preview that
 * its router builds; the list's connector reads the producer the store's executor writes to.
 */
public final class DaggerListComponent {
    private DaggerListComponent() {
    }

    /**
     * Returns a new, stateless creator on each call, so every create call yields an independent
     * graph with its own cached bindings.
     */
    public static ListComponent.Creator factory() {
        return new Factory();
    }

    private static final class Factory implements ListComponent.Creator {
        @Override
        public ListComponent create(RibHost componentContext, FeedbackListDeps deps) {
            // Preconditions.checkNotNull throws NullPointerException on null, so a missing host or
            // deps fails here rather than at the first lazy lookup.
            Preconditions.checkNotNull(componentContext);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(deps, componentContext);
        }
    }

    private static final class ComponentImpl implements ListComponent {
        private final FeedbackListDeps deps;

        private final RibHost componentContext;

        /**
         * Field initializers run before the constructor body, so this self-reference is already
         * set when initialize() passes it to the switching providers.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<ListStateProducer> listStateProducerProvider;

        private Provider<Dispatcher> connectorProvider;

        private Provider<StoreExecutor> storeProvider;

        private Provider<FeedbackListRouter> routerProvider;

        private Provider<FeedbackDetailInteractor> interactorProvider;

        private Provider<StackComponent> stackProvider;

        private ComponentImpl(FeedbackListDeps depsParam, RibHost componentContextParam) {
            this.deps = depsParam;
            this.componentContext = componentContextParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // Each id must match the case in SwitchingProvider.get that builds this field's type;
            // a mismatched id makes the unchecked cast return the wrong object, which fails only
            // where it is used. DoubleCheck.provider caches the first result, so each binding is
            // built at most once per graph, even under concurrent first calls.
            this.listStateProducerProvider = DoubleCheck.provider(new SwitchingProvider<ListStateProducer>(componentImpl, 0));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<Dispatcher>(componentImpl, 1));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<StoreExecutor>(componentImpl, 2));
            this.routerProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackListRouter>(componentImpl, 3));
            this.interactorProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackDetailInteractor>(componentImpl, 4));
            this.stackProvider = DoubleCheck.provider(new SwitchingProvider<StackComponent>(componentImpl, 5));
        }

        @Override
        public FeedbackDetail getListStore() {
            // The first call builds the interactor through case 4, which pulls the router,
            // connector and store, and through the store also the state producer from case 0.
            return interactorProvider.get();
        }

        @Override
        public Set<Object> getDependencies() {
            // Makes a new one-element set on each call, but the element is always the cached stack
            // plugin, which shares its router and store with the interactor.
            return Collections.<Object>singleton(stackProvider.get());
        }

        @Override
        public StoreFactory getRouter() {
            // Delegates to getStoreFactory, so both methods return whatever deps.getStoreFactory()
            // gives on that call.
            return getStoreFactory();
        }

        @Override
        public ListStateProducer getListStateProducer() {
            return listStateProducerProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // checkNotNullFromComponent throws NullPointerException if deps returns null; nothing
            // is cached, so the next call reads deps again.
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
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(deps.getActivityLauncher());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getPhoneNumberSourceSupport());
        }

        @Override
        public FeedbackListInput getFeedbackListInput() {
            // Case 1 reads this only once, when the connector is first built, so the cached
            // connector keeps the value deps returned at that moment.
            return Preconditions.checkNotNullFromComponent(deps.getFeedbackListInput());
        }

        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ComponentImpl componentImpl;

            /**
             * Selects which binding get() builds; only 0 to 5 are used by initialize.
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
                        // Case 0 takes nothing from the graph.
                        return (T) RetrofitFactory.provideRetrofit();
                    case 1:
                        return (T) ApiServiceFactory.provideService(c.getFeedbackListInput());
                    case 2:
                        // The executor gets the cached producer from case 0, so the store and
                        // getListStateProducer hand out one shared producer.
                        return (T) CacheFactory.provideCache(c.componentContext,
                                new FeedbackListExecutor(c.listStateProducerProvider.get()), c.getStoreFactory());
                    case 3:
                        // Both builders receive this graph as their deps, so children the router
                        // creates resolve their needs through the getters above; they are built
                        // once because the router's provider caches.
                        return (T) new FeedbackListRouter(c.componentContext, new FeedbackComponentBuilder(c),
                                new HomeRibHost(c));
                    case 4:
                        // Example: if getDependencies runs first, case 5 builds the router (case
                        // 3) and the store (case 2, which runs case 0). A later getListStore then
                        // adds only the connector (case 1) and the interactor, reusing that router
                        // and store.
                        return (T) new FeedbackDetailInteractor(c.componentContext, c.routerProvider.get(),
                                c.connectorProvider.get(), c.storeProvider.get());
                    case 5:
                        return (T) new StackComponent(c.componentContext, c.routerProvider.get(),
                                c.storeProvider.get());
                    default:
                        // Reached only for an id that no line in initialize uses.
                        throw new AssertionError(id);
                }
            }
        }
    }
}

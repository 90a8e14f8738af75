/*
 * Builds the pay card settings graph from a host and its dependencies. create reads the host's
 * model as the PhoneNumber that becomes the store's payload. initialize wires the providers in
 * dependency order: host, call builder, router, connector, store, then node and host node, each
 * built from providers set before it. SwitchingProvider makes three of these bindings by index and
 * reads the component's fields when get runs, so those fields must be set first, as the
 * constructor does. The pass-through methods give the dependencies' objects to the delete dialog,
 * which takes this component as its deps.
 */
package app.card.model2;

import app.base.BaseComponent;
import app.cache.CacheHolder;
import app.call.CallBuilder;
import app.card4.BrariRaEntityDao;
import app.deletecard.DeleteCardComponentNode;
import app.deletecard.DeleteCardHostNode;
import app.deletecard.DeleteCardRouter;
import app.deletecard.OrderDetailFactory;
import app.deletecard.OrderItemFactory;
import app.deletecard.OrderListFactory;
import app.deletecard.PhoneNumber;
import app.selriren.CardSettingsExecutor;
import app.selriren.CardSettingsStoreImpl;
import app.selriren.RootComponent;
import app.lifecycle.store.InstanceKeeperStores;
import app.store3.EmptyFactory;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import rib.RibHost;
import support.CardReorderSupport;

/**
 * The graph of {@link DeleteCardComponent} (the pay card settings), written in the form Dagger
 * generates: create(host, deps) makes one ComponentImpl for the phone number in the host's model.
 * The store (kept in the host's instance keeper), the connector, the overlay router, the node and
 * its host plugin are single per component; the component itself is the delete dialog's deps.
 */
public final class DaggerDeleteCardComponent {
    /**
     * Private: components are made only through create.
     */
    private DaggerDeleteCardComponent() {
    }

    /** The host's model must be the settings' {@link PhoneNumber}; another type fails the cast. */
    public static DeleteCardComponent create(RibHost buildContext, SelrirenComponentDependencies deps) {
        // A null host or dependencies fails here, before any provider is wired.
        Preconditions.checkNotNull(buildContext);
        Preconditions.checkNotNull(deps);
        return new ComponentImpl(deps, buildContext, (PhoneNumber) buildContext.getModel());
    }

    private static final class ComponentImpl implements DeleteCardComponent {
        private final SelrirenComponentDependencies deps;

        private final RibHost buildContext;

        private final PhoneNumber payload;

        /**
         * A field holding this, so the SwitchingProviders can be handed the component while
         * initialize is still running.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<RibHost> buildContextProvider;

        private Provider<CallBuilder> callBuilderProvider;

        private Provider<DeleteCardRouter> routerProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<RootComponent> storeProvider;

        private Provider<DeleteCardComponentNode> nodeProvider;

        private Provider<DeleteCardHostNode> hostNodeProvider;

        private ComponentImpl(SelrirenComponentDependencies depsParam, RibHost buildContextParam,
                PhoneNumber payloadParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            this.payload = payloadParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // Wraps the already-known host so the factories can take it as a Provider.
            this.buildContextProvider = InstanceFactory.create(buildContext);
            // Not wrapped in DoubleCheck, so each get builds a new CallBuilder. In this wiring
            // only the router factory reads it.
            this.callBuilderProvider = new SwitchingProvider<CallBuilder>(componentImpl, 0);
            this.routerProvider = DoubleCheck.provider(OrderItemFactory.create(buildContextProvider, callBuilderProvider));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 1));
            // DoubleCheck keeps one store per component. Across recreation, the instance keeper
            // inside index 2 supplies the kept store.
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<RootComponent>(componentImpl, 2));
            // The node and the host node are both single and are handed the same router and store
            // providers, so the settings screen and its plugin act on one store.
            this.nodeProvider = DoubleCheck.provider(OrderDetailFactory.create(buildContextProvider, routerProvider, connectorProvider, storeProvider));
            this.hostNodeProvider = DoubleCheck.provider(OrderListFactory.create(buildContextProvider, routerProvider, storeProvider));
        }

        @Override
        public app.deletecard.DeleteCardComponent getDeps() {
            // Whichever runs first, this or getSettingsKeys, creates the shared router and store.
            return nodeProvider.get();
        }

        @Override
        public Set<Object> getSettingsKeys() {
            // A one-element set holding the host node. Collections.singleton gives a set that
            // cannot be changed, so callers must not add to it.
            return Collections.<Object>singleton((BaseComponent) hostNodeProvider.get());
        }

        /**
         * These methods pass through the dependencies' objects for the delete dialog that takes
         * this component as deps. A null from the dependencies throws NullPointerException.
         */
        @Override
        public CardReorderSupport cardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(deps.cardReorderSupport());
        }

        @Override
        public DispatcherProvider dispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.dispatcherProvider());
        }

        @Override
        public MessageBannerManager messageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.messageBannerManager());
        }

        @Override
        public ResourceManager resourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.resourceManager());
        }

        @Override
        public BrariRaEntityDao brariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(deps.brariRaEntityDao());
        }

        @Override
        public StoreFactory storeFactory() {
            return Preconditions.checkNotNullFromComponent(deps.storeFactory());
        }

        /**
         * One class serves several bindings and picks one by id: 0 the call builder, 1 the
         * connector, 2 the store.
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
                // The dependencies are read when get runs, so every call sees the component's
                // current field.
                SelrirenComponentDependencies deps = componentImpl.deps;
                switch (id) {
                    case 0:
                        // The delete dialog's builder takes this component as its deps.
                        return (T) new CallBuilder(componentImpl);
                    // The connector comes from EmptyFactory; the DoubleCheck in initialize keeps
                    // the first one.
                    case 1:
                        return (T) EmptyFactory.provideEmpty();
                    // The store is looked up under RootComponent.class as its key. Every
                    // dependency the executor needs is null-checked only when a new store is
                    // built.
                    case 2:
                        // Kept in the host's instance keeper, so the edited state survives
                        // recreation; the executor is made only when no store is kept yet.
                        return (T) InstanceKeeperStores.INSTANCE.getOrCreate(componentImpl.buildContext.getInstanceKeeper(),
                                RootComponent.class,
                                () -> new CardSettingsStoreImpl(
                                        new CardSettingsExecutor(
                                                componentImpl.payload,
                                                Preconditions.checkNotNullFromComponent(deps.brariRaEntityDao()),
                                                Preconditions.checkNotNullFromComponent(deps.balanceVisibilitySupport()),
                                                Preconditions.checkNotNullFromComponent(deps.cardReorderSupport()),
                                                Preconditions.checkNotNullFromComponent(deps.dispatcherProvider())),
                                        Preconditions.checkNotNullFromComponent(deps.storeFactory())));
                    default:
                        // initialize creates only ids 0 to 2, so any other id means the ids there
                        // and here disagree.
                        throw new AssertionError(id);
                }
            }
        }
    }
}

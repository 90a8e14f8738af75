/*
 * Builds the delete-card dialog's object graph by hand, in the shape Dagger generates. The nested
 * Factory checks its three inputs and makes a ComponentImpl, whose constructor fills three
 * providers. Each of these is a DoubleCheck around a SwitchingProvider picked by an integer id.
 * Nothing is built up front: getDependencies() pulls the node, the node pulls the connector and
 * the store, and the store's creation makes the actor from the deps. Every other accessor forwards
 * to the deps and fails with a NullPointerException if a dependency returns null.
 */
package app.bankcard.delete;

import analytics3.AnalyticsManager;
import app.cache.CacheHolder;
import app.card4.SyncRepository;
import app.cardinput2.CardInput;
import app.cardinput2.CardInputNode;
import app.cardinput2.CardInputState;
import app.lifecycle.store.InstanceKeeperStores;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import deletebankcard.DeleteBankCardActor;
import deletebankcard.DeleteBankCardStore;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import rib.RibHost;
import support.CardReorderSupport;

/**
 * The graph of {@link DeleteBankCardComponent} (the delete-card dialog), written in the form
 * Dagger generates: factory().create(host, deps, payload) makes one ComponentImpl; the store
 * (kept in the host's instance keeper), the connector and the node are single per component, the
 * executor is made for the store.
 */
public final class DaggerDeleteBankCardComponent {
    /**
     * The constructor is private because the class only serves as a holder for factory().
     */
    private DaggerDeleteBankCardComponent() {
    }

    /**
     * Each call returns a new Factory. A Factory holds no state, so any of them builds an
     * equivalent component.
     */
    public static DeleteBankCardComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements DeleteBankCardComponent.Factory {
        @Override
        public DeleteBankCardComponent create(RibHost buildContext, DeleteBankCardDeps deleteBankCardDeps,
                CardInputState state) {
            // All three inputs are checked at create time, so a missing one fails here and not
            // later, when a provider first runs.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deleteBankCardDeps);
            Preconditions.checkNotNull(state);
            return new ComponentImpl(deleteBankCardDeps, buildContext, state);
        }
    }

    private static final class ComponentImpl implements DeleteBankCardComponent {
        private final DeleteBankCardDeps deleteBankCardDeps;

        private final RibHost buildContext;

        private final CardInputState state;

        /**
         * Field initializers run before the constructor body, so this self reference is already
         * set when initialize() hands it to each SwitchingProvider.
         */
        private final ComponentImpl componentImpl = this;

        /**
         * These fields are not final because initialize() fills them after the constructor has
         * stored the inputs that the providers read.
         */
        private Provider<DeleteBankCardStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<CardInputNode> nodeProvider;

        private ComponentImpl(DeleteBankCardDeps deleteBankCardDepsParam, RibHost buildContextParam,
                CardInputState stateParam) {
            this.deleteBankCardDeps = deleteBankCardDepsParam;
            this.buildContext = buildContextParam;
            this.state = stateParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck remembers the first value each provider returns, which makes the store,
            // connector and node single per component. Without it, every get() would build a new
            // one. The ids 0, 1 and 2 must match the cases in SwitchingProvider.get().
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<DeleteBankCardStore>(componentImpl, 0));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 1));
            this.nodeProvider = DoubleCheck.provider(new SwitchingProvider<CardInputNode>(componentImpl, 2));
        }

        /**
         * This is not memoized: each call makes a new actor over the deps and the dialog's payload
         * state. It is only called inside the store-creating lambda.
         */
        private DeleteBankCardActor deleteBankCardActor() {
            return new DeleteBankCardActor(
                    getAnalyticsManager(),
                    getBankCardDao(),
                    getCardReorderSupport(),
                    getDispatcherProvider(),
                    state,
                    getMessageBannerManager(),
                    getResourceManager());
        }

        @Override
        public CardInput getDependencies() {
            // What the parent receives is the node itself, and the first call builds it.
            return nodeProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // checkNotNullFromComponent turns a null from the deps into a NullPointerException at
            // this call, and the same holds for every accessor below.
            return Preconditions.checkNotNullFromComponent(deleteBankCardDeps.getStoreFactory());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(deleteBankCardDeps.getAnalyticsManager());
        }

        @Override
        public SyncRepository getBankCardDao() {
            return Preconditions.checkNotNullFromComponent(deleteBankCardDeps.getBankCardDao());
        }

        @Override
        public CardReorderSupport getCardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(deleteBankCardDeps.getCardReorderSupport());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deleteBankCardDeps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deleteBankCardDeps.getMessageBannerManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deleteBankCardDeps.getResourceManager());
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
                final ComponentImpl c = componentImpl;
                // The ids come only from initialize(), where 0 is the store, 1 the connector and 2
                // the node.
                switch (id) {
                    case 0:
                        // The store is looked up in the host's instance keeper under
                        // DeleteBankCardStore.class. The lambda gives the way to make a new one,
                        // from a fresh actor, the payload state, the host's state keeper and the
                        // store factory. Because DoubleCheck wraps this case, the keeper is
                        // consulted at most once per component.
                        return (T) InstanceKeeperStores.INSTANCE.getOrCreate(
                                c.buildContext.getInstanceKeeper(),
                                DeleteBankCardStore.class,
                                () -> new DeleteBankCardStore(
                                        c.deleteBankCardActor(),
                                        c.state,
                                        c.buildContext.getStateKeeper(),
                                        c.getStoreFactory()));
                    case 1:
                        // The connector is made without a config.
                        return (T) new CacheHolder(null);
                    case 2:
                        // The node reads the connector and the store through their memoized
                        // providers, so it shares them with anything else in this component. This
                        // read is also what first builds the store if nothing has asked for it
                        // yet.
                        return (T) new CardInputNode(
                                c.buildContext,
                                c.connectorProvider.get(),
                                c.storeProvider.get());
                    default:
                        // An id outside 0 to 2 means a provider was set up with an id this switch
                        // does not handle, and the AssertionError reports that id.
                        throw new AssertionError(id);
                }
            }
        }
    }
}

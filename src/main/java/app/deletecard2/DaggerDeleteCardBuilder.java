/*
 * Builds the delete-card graph by hand in Dagger's shape: the factory checks its three inputs and
 * creates a component, whose initialize wraps four switching providers in DoubleCheck. Asking for
 * the interactor pulls the presenter, which pulls the connector and the store, and the store pulls
 * the executor; each is built on first request and reused afterwards. The executor draws five of
 * its inputs from DeleteCardDeps and takes the payload phone number as given.
 */
package app.deletecard2;

import app.cache.CacheHolder;
import app.call.CallContract;
import app.call.CallPresenter;
import app.call.PhoneNumber;
import app.store3.EmptyFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import deletecard.DeleteBrariRaExecutor;
import deletecard.DeleteBrariRaStore;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The graph of {@link DeleteCardBuilder}, written in the form Dagger generates: one ComponentImpl
 * per factory().create(...). The executor, the store, the connector and the presenter are single
 * per graph, so the presenter and whoever reads the graph share one store.
 */
public final class DaggerDeleteCardBuilder {
    private DaggerDeleteCardBuilder() {
    }

    public static DeleteCardBuilder.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements DeleteCardBuilder.Factory {
        @Override
        public DeleteCardBuilder create(RibHost buildContext, DeleteCardDeps deleteCardDeps, PhoneNumber payload) {
            // All three inputs are checked here, so a null fails at create rather than when a
            // provider first runs.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deleteCardDeps);
            Preconditions.checkNotNull(payload);
            return new ComponentImpl(deleteCardDeps, buildContext, payload);
        }
    }

    private static final class ComponentImpl implements DeleteCardBuilder {
        private final DeleteCardDeps deleteCardDeps;

        private final RibHost buildContext;

        private final PhoneNumber payload;

        /**
         * Handed to every SwitchingProvider so that its get can read this component's fields and
         * sibling providers.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<DeleteBrariRaExecutor> executorProvider;

        private Provider<DeleteBrariRaStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<CallPresenter> presenterProvider;

        private ComponentImpl(DeleteCardDeps deleteCardDepsParam, RibHost buildContextParam, PhoneNumber payloadParam) {
            this.deleteCardDeps = deleteCardDepsParam;
            this.buildContext = buildContextParam;
            this.payload = payloadParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // Each provider is wrapped in DoubleCheck, so its object is built on the first get and
            // the same one is returned after; nothing is built here, and because all four fields
            // are set before the constructor returns, cases 1 and 3 read sibling provider fields
            // that are already assigned.
            this.executorProvider = DoubleCheck.provider(new SwitchingProvider<DeleteBrariRaExecutor>(componentImpl, 0));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<DeleteBrariRaStore>(componentImpl, 1));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 2));
            this.presenterProvider = DoubleCheck.provider(new SwitchingProvider<CallPresenter>(componentImpl, 3));
        }

        @Override
        public CallContract getInteractor() {
            // The first call builds the whole chain: the presenter's arguments bring the
            // connector, then the store, which itself builds the executor.
            return presenterProvider.get();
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
                // deps is read on each call, but DoubleCheck calls each of these providers only
                // once; checkNotNullFromComponent turns a null from a Deps method into a
                // NullPointerException at that moment.
                DeleteCardDeps deps = componentImpl.deleteCardDeps;
                switch (id) {
                    case 0:
                        // Five inputs come from deps and the payload from create, in the
                        // constructor's argument order.
                        return (T) new DeleteBrariRaExecutor(
                                Preconditions.checkNotNullFromComponent(deps.cardReorderSupport()),
                                Preconditions.checkNotNullFromComponent(deps.dispatcherProvider()),
                                Preconditions.checkNotNullFromComponent(deps.messageBannerManager()),
                                componentImpl.payload,
                                Preconditions.checkNotNullFromComponent(deps.resourceManager()),
                                Preconditions.checkNotNullFromComponent(deps.brariRaEntityDao()));
                    case 1:
                        return (T) new DeleteBrariRaStore(
                                componentImpl.executorProvider.get(),
                                Preconditions.checkNotNullFromComponent(deps.storeFactory()));
                    case 2:
                        // The connector comes from EmptyFactory.provideEmpty(), with nothing taken
                        // from deps.
                        return (T) EmptyFactory.provideEmpty();
                    case 3:
                        return (T) new CallPresenter(
                                componentImpl.buildContext,
                                componentImpl.connectorProvider.get(),
                                componentImpl.storeProvider.get());
                    default:
                        // Only ids 0 to 3 are created in initialize, so any other id reaching here
                        // is a programming error.
                        throw new AssertionError(id);
                }
            }
        }
    }
}

/*
 * Builds the store picker's graph. The factory checks the host, the deps and the ItemsState model,
 * and the component wires three cached providers whose switch builds the store, the connector and
 * the interactor on first request. Calling getDeps builds the interactor, which pulls in the
 * connector and the store, so all three come into being together the first time.
 */
package feedbackselect;

import app.cache.CacheHolder;
import app.feedback.list.FeedbackList;
import app.feedback.list.FeedbackListInteractor;
import app.feedback.list.ItemsState;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import feedback.newstore.select.ActivityList;
import feedback.newstore.select.SelectStoreExecutor;
import javax.inject.Provider;
import rib.RibHost;
import talrivex.TalriVexProvider;

/**
 * The graph of {@link FeedbackSelectComponent}, written in the form Dagger generates:
 * builder().create(host, deps, model) makes one ComponentImpl; the store, the connector and the
 * interactor are single per component, the executor is made for the store.
 */
public final class FeedbackSelectBuilder {
    private FeedbackSelectBuilder() {
    }

    public static FeedbackSelectComponent.Factory builder() {
        return new Factory();
    }

    private static final class Factory implements FeedbackSelectComponent.Factory {
        @Override
        public FeedbackSelectComponent create(RibHost buildContext, ActionDeps deps, ItemsState model) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            // A null model is rejected here as well, since case 0 passes it both to the executor
            // and to TalriVexProvider.
            Preconditions.checkNotNull(model);
            return new ComponentImpl(deps, buildContext, model);
        }
    }

    private static final class ComponentImpl implements FeedbackSelectComponent {
        private final ActionDeps actionDeps;

        private final RibHost buildContext;

        private final ItemsState model;

        private final ComponentImpl componentImpl = this;

        private Provider<ActivityList> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<FeedbackListInteractor> interactorProvider;

        private ComponentImpl(ActionDeps actionDepsParam, RibHost buildContextParam, ItemsState modelParam) {
            this.actionDeps = actionDepsParam;
            this.buildContext = buildContextParam;
            this.model = modelParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck caches each of ids 0 to 2, so the interactor's connector and store are
            // made once per component.
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<ActivityList>(componentImpl, 0));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 1));
            this.interactorProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackListInteractor>(componentImpl, 2));
        }

        @Override
        public FeedbackList getDeps() {
            // Returns the same interactor on every call.
            return interactorProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Throws a NullPointerException if the deps return a null store factory.
            return Preconditions.checkNotNullFromComponent(actionDeps.getStoreFactory());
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
                        // The SelectStoreExecutor is created inside this case, and the case runs
                        // once, so the store gets a single executor. The same model goes to both
                        // the executor and the store.
                        return (T) TalriVexProvider.INSTANCE.create(
                                c.buildContext,
                                new SelectStoreExecutor(c.model),
                                c.model,
                                c.getStoreFactory());
                    case 1:
                        // The connector is constructed with a null argument.
                        return (T) new CacheHolder(null);
                    case 2:
                        // Reading connectorProvider and storeProvider here runs cases 1 and 0 when
                        // the interactor is the first object built.
                        return (T) new FeedbackListInteractor(
                                c.buildContext,
                                c.connectorProvider.get(),
                                c.storeProvider.get());
                    default:
                        // This line cannot be reached while initialize uses only ids 0 to 2.
                        throw new AssertionError(id);
                }
            }
        }
    }
}

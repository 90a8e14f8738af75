/*
 * Builds the card-limit sheet's graph: factory() gives a Factory whose build checks the host, the
 * deps and the input, then makes a ComponentImpl. The component wraps a SwitchingProvider in two
 * memoizing providers, one for the connector and one for the store. Each getComponentDeps call
 * puts those two cached objects, together with the host, into a new DraveRioView.
 */
package loyal.card.deps;

import app.cache.CacheHolder;
import app.cardlimit.CardLimitComponent;
import app.cardlimit.CardLimitExecutor;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import recovery2.DraveRioInput;
import recovery2.DraveRioView;
import rib.RibHost;

/**
 * The graph of {@link CardSettingsBuilder} (the card-limit sheet), in the form Dagger generates:
 * the host, the parent's deps and the input are bound instances; the connector and the store are
 * single per graph, the sheet is made on each request.
 */
public final class FeedbackDetailsHost {
    private FeedbackDetailsHost() {
    }

    public static CardSettingsBuilder.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements CardSettingsBuilder.Factory {
        @Override
        public CardSettingsBuilder build(RibHost buildContext, CardLimitDeps deps, DraveRioInput input) {
            // A null argument fails here with a NullPointerException, before any provider exists.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(input);
            // The constructor takes the deps first, unlike the argument order of build.
            return new ComponentImpl(deps, buildContext, input);
        }
    }

    private static final class ComponentImpl implements CardSettingsBuilder {
        private final CardLimitDeps cardLimitDeps;

        private final RibHost buildContext;

        private final DraveRioInput input;

        /**
         * A reference to this component, handed to each SwitchingProvider so it can read input,
         * buildContext and getStoreFactory.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<CardLimitComponent> cardLimitComponentProvider;

        private ComponentImpl(CardLimitDeps cardLimitDepsParam, RibHost buildContextParam, DraveRioInput inputParam) {
            this.cardLimitDeps = cardLimitDepsParam;
            this.buildContext = buildContextParam;
            this.input = inputParam;
            initialize(cardLimitDepsParam, buildContextParam, inputParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(CardLimitDeps cardLimitDepsParam, RibHost buildContextParam, DraveRioInput inputParam) {
            // DoubleCheck keeps the first result, so every view of this graph shares one connector
            // and one store; ids 0 and 1 choose the case in SwitchingProvider.get.
            this.cacheHolderProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 0));
            this.cardLimitComponentProvider = DoubleCheck.provider(new SwitchingProvider<CardLimitComponent>(componentImpl, 1));
        }

        @Override
        public recovery2.CardLimitComponent getComponentDeps() {
            // A new view on each call, built over the same cached connector and store.
            return new DraveRioView(buildContext, cacheHolderProvider.get(), cardLimitComponentProvider.get());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Throws a NullPointerException if the deps return null; this check runs when the
            // store is first built, not when the graph is created.
            return Preconditions.checkNotNullFromComponent(cardLimitDeps.getStoreFactory());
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
                // One class serves both bindings; the id fixed at construction picks which object
                // get builds.
                switch (id) {
                    case 0: // app.cache.CacheHolder
                        return (T) new CacheHolder(null);
                    case 1: // app.cardlimit.CardLimitComponent
                        // The store gets a new executor, the bound input, the host's state keeper
                        // and the store factory taken from the deps.
                        return (T) new CardLimitComponent(
                                new CardLimitExecutor(),
                                componentImpl.input,
                                componentImpl.buildContext.getStateKeeper(),
                                componentImpl.getStoreFactory());
                    default:
                        // initialize creates only ids 0 and 1, so any other id is an error.
                        throw new AssertionError(id);
                }
            }
        }
    }
}

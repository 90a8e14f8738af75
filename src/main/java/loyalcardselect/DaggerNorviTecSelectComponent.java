/*
 * Builds the loyalty card choice's graph by hand in Dagger's generated style. The factory checks
 * the host and deps, then makes a ComponentImpl, whose constructor wires three lazy providers. The
 * first getRib call creates the store (bootstrapper, executor and store factory), the connector
 * and the presenter. Later calls return that same presenter.
 */
package loyalcardselect;

import app.bootstrap3.BootstrapperStoreProvider;
import app.cache.CacheHolder;
import app.calrevan.CalreVanBootstrapper;
import app.calrevan.CalreVanExecutor;
import app.calrevan.CalreVanSelectStore;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import fourth.FourthRib;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The loyalty card choice's graph ({@link NorviTecSelectComponent}), written in the form Dagger
 * generates: the host and the deps are bound instances; the input is the host's model; the store,
 * the connector and the rib are single per component.
 */
public final class DaggerNorviTecSelectComponent {
    private DaggerNorviTecSelectComponent() {
    }

    public static NorviTecSelectComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements NorviTecSelectComponent.Factory {
        @Override
        public NorviTecSelectComponent create(RibHost buildContext, NorviTecSelectDeps deps) {
            // Dagger's checkNotNull throws a NullPointerException here, so a null host or deps
            // fails at creation and not later inside a provider.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(buildContext, deps);
        }
    }

    private static final class ComponentImpl implements NorviTecSelectComponent {
        private final RibHost buildContext;

        private final NorviTecSelectDeps deps;

        private Provider<CalreVanSelectStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<NorviTecSelectPresenter> ribProvider;

        private ComponentImpl(RibHost buildContextParam, NorviTecSelectDeps depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            // The provider lambdas read the other provider fields only when they run, so every
            // field must be assigned before the first getRib call.
            initialize();
        }

        /**
         * The host's model is cast to NorviTecSelectInput, so any other model type throws
         * ClassCastException when the store is first built. A null deps getter throws at that
         * point too.
         */
        private CalreVanBootstrapper calreVanBootstrapper() {
            return new CalreVanBootstrapper(
                    Preconditions.checkNotNullFromComponent(deps.getBalanceVisibilitySupport()),
                    Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider()),
                    Preconditions.checkNotNullFromComponent(deps.getNewsDao()),
                    (NorviTecSelectInput) buildContext.getModel());
        }

        private CalreVanExecutor calreVanExecutor() {
            return new CalreVanExecutor(Preconditions.checkNotNullFromComponent(deps.getNewsDao()));
        }

        private void initialize() {
            // DoubleCheck builds the store once, on the first get, so the bootstrapper and
            // executor factories run only once per component.
            this.storeProvider = DoubleCheck.provider(
                    () -> BootstrapperStoreProvider.INSTANCE.provideBootstrapperStore(calreVanBootstrapper(),
                            buildContext, calreVanExecutor(),
                            Preconditions.checkNotNullFromComponent(deps.getStoreFactory())));
            this.connectorProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            // The presenter gets the same single connector and store that the providers above
            // hold.
            this.ribProvider = DoubleCheck.provider(
                    () -> new NorviTecSelectPresenter(buildContext, connectorProvider.get(), storeProvider.get()));
        }

        @Override
        public FourthRib getRib() {
            // Each call returns the same presenter instance.
            return ribProvider.get();
        }
    }
}

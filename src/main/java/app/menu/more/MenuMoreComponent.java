/*
 * Builds the "more" menu's object graph from a host, its parent graph's dependencies and the menu
 * input, and hands out the menu rib. build(...) checks its three arguments and creates one
 * ComponentImpl, whose initialize() wires five memoizing providers that all resolve through
 * SwitchingProvider by an integer id. Asking for the rib builds its chain on demand: the screen
 * needs the connector and the store, and the store needs the bootstrapper and the executor, so
 * each is made once and then reused. The other accessors pass values straight through from the
 * parent's dependencies.
 */
package app.menu.more;

import app.cache.CacheHolder;
import app.launch.ActivityLauncher;
import app.store3.EmptyFactory;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import deal.DealScreen;
import deal.MenuListener;
import deal.MenuMoreInput;
import javax.inject.Provider;
import menumore.MenuMoreActor;
import menumore.MenuMoreBootstrapper;
import menumore.MenuMoreStore;
import rib.RibHost;
import support.Lifecycle;
import support.PhoneNumberSourceSupport;

/**
 * The graph of {@link MenuMoreBuilder}, written in the form Dagger generates: one ComponentImpl per
 * builder().build(...). The bootstrapper, the executor, the store, the connector and the menu rib
 * ({@link DealScreen}) are single per graph, so the rib and whoever reads the graph share one store.
 */
public final class MenuMoreComponent {
    private MenuMoreComponent() {
    }

    /**
     * Each call returns a fresh Builder, and each build on it makes a separate graph with its own
     * store.
     */
    public static MenuMoreBuilder.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements MenuMoreBuilder.Builder {
        @Override
        public MenuMoreBuilder build(RibHost buildContext, MenuMoreDependencies deps, MenuMoreInput input) {
            // A null host, dependencies or input fails here with NullPointerException rather than
            // later inside a provider.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(input);
            return new ComponentImpl(deps, buildContext, input);
        }
    }

    private static final class ComponentImpl implements MenuMoreBuilder {
        private final MenuMoreDependencies menuMoreDependencies;

        private final RibHost buildContext;

        private final MenuMoreInput input;

        /**
         * Lets the providers created in initialize() reach this graph's fields; they read those
         * fields only when get() runs, not when they are created.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<MenuMoreBootstrapper> bootstrapperProvider;

        private Provider<MenuMoreActor> executorProvider;

        private Provider<MenuMoreStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<DealScreen> dealScreenProvider;

        private ComponentImpl(MenuMoreDependencies menuMoreDependenciesParam, RibHost buildContextParam,
                MenuMoreInput inputParam) {
            this.menuMoreDependencies = menuMoreDependenciesParam;
            this.buildContext = buildContextParam;
            this.input = inputParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck makes each provider build its object on the first get() and return that
            // same object afterwards, so the store handed to DealScreen is the one storeProvider
            // gives any other caller. All five fields are set here before any get() can run, and
            // the cross references in SwitchingProvider rely on that.
            this.bootstrapperProvider = DoubleCheck.provider(new SwitchingProvider<MenuMoreBootstrapper>(componentImpl, 0));
            this.executorProvider = DoubleCheck.provider(new SwitchingProvider<MenuMoreActor>(componentImpl, 1));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<MenuMoreStore>(componentImpl, 2));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 3));
            this.dealScreenProvider = DoubleCheck.provider(new SwitchingProvider<DealScreen>(componentImpl, 4));
        }

        @Override
        public MenuListener getComponent() {
            // The first call builds DealScreen and, through it, the connector, store, bootstrapper
            // and executor; a second call returns the same screen.
            return dealScreenProvider.get();
        }

        @Override
        public ActivityLauncher activityLauncher() {
            // Not cached: each call asks the parent's dependencies again, and a null answer throws
            // NullPointerException.
            return Preconditions.checkNotNullFromComponent(menuMoreDependencies.activityLauncher());
        }

        @Override
        public ResourceManager resourceManager() {
            return Preconditions.checkNotNullFromComponent(menuMoreDependencies.resourceManager());
        }

        @Override
        public Lifecycle paperReceiptPolicy() {
            return Preconditions.checkNotNullFromComponent(menuMoreDependencies.paperReceiptPolicy());
        }

        @Override
        public PhoneNumberSourceSupport phoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(menuMoreDependencies.phoneNumberSourceSupport());
        }

        @Override
        public StoreFactory storeFactory() {
            return Preconditions.checkNotNullFromComponent(menuMoreDependencies.storeFactory());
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
                // The id set in initialize() picks the object: 0 is the bootstrapper, 1 the
                // executor, 2 the store, 3 the connector and 4 the screen.
                MenuMoreDependencies deps = componentImpl.menuMoreDependencies;
                switch (id) {
                    case 0:
                        return (T) new MenuMoreBootstrapper(
                                Preconditions.checkNotNullFromComponent(deps.phoneNumberSourceSupport()));
                    case 1:
                        return (T) new MenuMoreActor(
                                Preconditions.checkNotNullFromComponent(deps.activityLauncher()),
                                Preconditions.checkNotNullFromComponent(deps.resourceManager()));
                    case 2:
                        // Building the store pulls the bootstrapper and executor through their
                        // memoizing providers, so each exists once even if the store is requested
                        // first; the host's state keeper is passed on with the menu input.
                        return (T) new MenuMoreStore(
                                Preconditions.checkNotNullFromComponent(deps.paperReceiptPolicy()),
                                componentImpl.bootstrapperProvider.get(),
                                componentImpl.executorProvider.get(),
                                componentImpl.input,
                                componentImpl.buildContext.getStateKeeper(),
                                Preconditions.checkNotNullFromComponent(deps.storeFactory()));
                    case 3:
                        return (T) EmptyFactory.provideEmpty();
                    case 4:
                        return (T) new DealScreen(
                                componentImpl.buildContext,
                                componentImpl.connectorProvider.get(),
                                componentImpl.storeProvider.get());
                    default:
                        // Only reached for an id outside 0 to 4, and initialize() assigns none.
                        throw new AssertionError(id);
                }
            }
        }
    }
}

/*
 * Assembles a Dagger component that yields a LoyaltyCardComponent. factory returns a Creator whose
 * create rejects null arguments and builds ComponentImpl. init wires the providers once: the store
 * provider takes the RibHost, the MarkerProvider and a StoreFactory read from NavigatorHost. The
 * router provider takes the RibHost, a scheduler and that store. DoubleCheck wraps the scheduler,
 * marker, store and router providers, so each creates its value at most once per component
 * instance.
 */
package di.component;

import javax.inject.Provider;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import app.loyalty.advantages.MarkerProvider;
import app.loyalty.card.LoyaltyCardComponent;
import app.loyalty.card.LoyaltyRouterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import rib.RibHost;
import ui.store.SchedulerModule;
import ui.store.StoreModule;

public abstract class ComponentFactory {
    public static Component.Creator factory() {
        return new FactoryImpl();
    }

    private static final class FactoryImpl implements Component.Creator {
        @Override
        public Component create(RibHost ribHost, NavigatorHost navigatorHost) {
            Preconditions.checkNotNull(ribHost);
            Preconditions.checkNotNull(navigatorHost);
            return new ComponentImpl(navigatorHost, ribHost);
        }
    }

    private static final class ComponentImpl implements Component {
        private Provider routerProvider;
        private Provider<RibHost> contextProvider;
        private Provider<StoreFactory> factoryProvider;
        private final NavigatorHost deps;
        private Provider interactorProvider;
        private Provider<LoyaltyCardComponent> presenterProvider;
        private final ComponentImpl self = this;
        private Provider schedulerProvider;

        @Override
        public StoreFactory getStorage2() {
            return Preconditions.checkNotNullFromComponent(deps.getStorage2());
        }

        private ComponentImpl(NavigatorHost navigatorHost, RibHost ribHost) {
            this.deps = navigatorHost;
            init(navigatorHost, ribHost);
        }

        /**
         * Order matters here: contextProvider and depsProvider must exist before the store
         * provider that consumes them. The store provider in turn must exist before the
         * LoyaltyRouterFactory call that receives it.
         */
        private void init(NavigatorHost navigatorHost, RibHost ribHost) {
            this.contextProvider = InstanceFactory.create(ribHost);
            this.schedulerProvider = DoubleCheck.provider(SchedulerModule.provideScheduler());
            this.routerProvider = DoubleCheck.provider(MarkerProvider.getInstance());
            DepsProvider depsProvider = new DepsProvider(navigatorHost);
            this.factoryProvider = depsProvider;
            Provider provider = DoubleCheck.provider(StoreModule.provideStore(this.contextProvider, this.routerProvider, depsProvider));
            this.interactorProvider = provider;
            this.presenterProvider = DoubleCheck.provider(LoyaltyRouterFactory.create(this.contextProvider, this.schedulerProvider, provider));
        }

        @Override
        public LoyaltyCardComponent createRouter() {
            // presenterProvider is wrapped in DoubleCheck, so repeated calls on one component
            // return the same LoyaltyCardComponent.
            return this.presenterProvider.get();
        }

        private static final class DepsProvider implements Provider<StoreFactory> {
            private final NavigatorHost deps;

            DepsProvider(NavigatorHost navigatorHost) {
                this.deps = navigatorHost;
            }

            @Override // javax.inject.Provider
            public StoreFactory get() {
                // Reads the StoreFactory from NavigatorHost on every get. A null result fails here
                // with an exception instead of being passed on to the store.
                return Preconditions.checkNotNullFromComponent(this.deps.getStorage2());
            }
        }
    }
}

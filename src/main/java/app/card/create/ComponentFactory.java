/*
 * Builds the card-create component's object graph with Dagger's runtime helpers. The builder
 * checks the host and dependencies, and the component then wires its providers once, in its
 * constructor. The timer, config, executor, store and intro node are each wrapped in DoubleCheck,
 * so each is created on first request and reused by that component. The store factory and
 * analytics manager are read from the dependencies on every request. Asking for the router pulls
 * the whole chain: the node needs the store, the store needs the executor and store factory, and
 * the executor needs the analytics manager and timer.
 */
package app.card.create;

import analytics3.AnalyticsManager;
import app.cache.CacheHolder;
import app.cardcreate.intro.CardCreateIntroExecutor;
import app.cardcreate.intro.CardCreateIntroStore;
import app.di.provider.ConfigProvider;
import app.feature.factory2.FeatureFactory;
import binding2.IntroNode;
import binding2.IntroRib;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;
import timing.ElapsedTimer;

public abstract class ComponentFactory {

    public static CardCreateComponent.Builder factory() {
        return new ComponentFactoryImpl();
    }

    private static final class ComponentFactoryImpl implements CardCreateComponent.Builder {

        @Override
        public CardCreateComponent build(RibHost host, ComponentDependencies dep) {
            // Both arguments are checked before the component exists, so a null host or null
            // dependencies fails here rather than later inside a provider.
            Preconditions.checkNotNull(host);
            Preconditions.checkNotNull(dep);
            return new ComponentImpl(dep, host);
        }
    }

    private static final class ComponentImpl implements CardCreateComponent {

        private final ComponentImpl self;

        private final ComponentDependencies dependencies;

        private Provider sourceProvider;

        private Provider featureProvider;

        private Provider repositoryProvider;

        private Provider routerProvider;

        private Provider interactorProvider;

        private Provider factoryProvider;

        private Provider presenterProvider;

        private Provider outputProvider;

        /**
         * The anonymous providers read sibling fields such as routerProvider only inside get, so
         * the fields must be set before any get runs; the first get happens only after initialize
         * returns.
         */
        private void initialize(ComponentDependencies component, RibHost outputDep) {
            // InstanceFactory returns the same host on every get.
            this.sourceProvider = InstanceFactory.create(outputDep);
            // DoubleCheck memoizes, so the timer created on first get is the same instance that
            // the executor and the node receive.
            this.featureProvider = DoubleCheck.provider(new Provider<ElapsedTimer>() {
                @Override
                public ElapsedTimer get() {
                    return new ElapsedTimer();
                }
            });
            this.repositoryProvider = DoubleCheck.provider(ConfigProvider.create());
            // Not memoized: each get asks the dependencies again for the analytics manager and
            // checks that it is not null.
            this.routerProvider = new RouterProvider(component);
            this.interactorProvider = DoubleCheck.provider(new Provider<CardCreateIntroExecutor>() {
                @Override
                public CardCreateIntroExecutor get() {
                    return new CardCreateIntroExecutor((AnalyticsManager) routerProvider.get(),
                            (ElapsedTimer) featureProvider.get());
                }
            });
            this.factoryProvider = new ContextProvider(component);
            this.presenterProvider = DoubleCheck.provider(new Provider<CardCreateIntroStore>() {
                @Override
                public CardCreateIntroStore get() {
                    // Built once per component from the shared host, the memoized executor and a
                    // store factory fetched fresh at that moment.
                    return FeatureFactory.INSTANCE.create((RibHost) sourceProvider.get(),
                            (CardCreateIntroExecutor) interactorProvider.get(), (StoreFactory) factoryProvider.get());
                }
            });
            this.outputProvider = DoubleCheck.provider(new Provider<IntroRib>() {
                @Override
                public IntroRib get() {
                    // The node gets the same timer instance the executor got, plus the memoized
                    // config and store.
                    return new IntroNode((RibHost) sourceProvider.get(), (ElapsedTimer) featureProvider.get(),
                            (CacheHolder) repositoryProvider.get(), (CardCreateIntroStore) presenterProvider.get());
                }
            });
        }

        /**
         * Repeated calls return the same node, because outputProvider is memoized.
         */
        @Override
        public IntroRib getCardCreateRouter() {
            return (IntroRib) this.outputProvider.get();
        }

        @Override
        public StoreFactory getStorage2() {
            // A null from the dependencies raises a NullPointerException at this call through
            // checkNotNullFromComponent.
            return Preconditions.checkNotNullFromComponent(dependencies.getStorage2());
        }

        @Override
        public AnalyticsManager getNotifications2() {
            return Preconditions.checkNotNullFromComponent(dependencies.getNotifications2());
        }

        /**
         * initialize runs inside the constructor, so every provider is in place before the builder
         * hands back the component.
         */
        private ComponentImpl(ComponentDependencies componentDep, RibHost outputDep) {
            this.self = this;
            this.dependencies = componentDep;
            initialize(componentDep, outputDep);
        }

        /**
         * Passes the store factory through on each get, without caching, and rejects null.
         */
        private static final class ContextProvider implements Provider {

            private final ComponentDependencies dependencies;

            ContextProvider(ComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override // Provider
            public StoreFactory get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getStorage2());
            }
        }

        /**
         * Passes the analytics manager through on each get, without caching, and rejects null.
         */
        private static final class RouterProvider implements Provider {

            private final ComponentDependencies dependencies;

            RouterProvider(ComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override // Provider
            public AnalyticsManager get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getNotifications2());
            }
        }
    }
}

/*
 * Builds the ActivityList component from a RibHost and a Dependencies source. createBuilder
 * returns a builder whose build checks both arguments and constructs ComponentImpl, which wires
 * all its providers once in the constructor. The host, a scheduler, a client, a StoreFactory read
 * from Dependencies and a dispatcher feed a repository provider, whose value getNavigator casts to
 * Navigator. The scheduler, client, dispatcher and repository providers are memoised with
 * DoubleCheck, so each component hands out one instance of each.
 */
package app.injection2;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import app.di2.Navigator;
import app.di2.TripleProvider;
import app.thanks.ResultFactory;
import javax.inject.Provider;
import controller.DispatcherModule;
import ui.store.SchedulerModule;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import rib.RibHost;

public abstract class ComponentFactory {
    public ComponentFactory() {

    }

    public static ActivityList.Builder createBuilder() {
        return new BuilderImpl();
    }
    private static final class BuilderImpl implements ActivityList.Builder {
        private BuilderImpl() {
        }

        @Override // app.injection2.ActivityList.Builder
        public ActivityList build(RibHost ribHost, Dependencies dependencies) {
            // Checking here makes a null host or dependencies fail at build time rather than on a
            // later provider call.
            Preconditions.checkNotNull(ribHost);
            Preconditions.checkNotNull(dependencies);
            return new ComponentImpl(dependencies, ribHost);
        }
    }

    private static final class ComponentImpl implements ActivityList {

        private final Dependencies dependencies;
        private final ComponentImpl self;
        private Provider configProvider;
        private Provider schedulerProvider;
        private Provider clientProvider;
        private Provider factoryProvider;
        private Provider dispatcherProvider;
        private Provider repositoryProvider;

        /**
         * Reads the StoreFactory from Dependencies on each get with no caching; a null result
         * throws through checkNotNullFromComponent.
         */
        static final class DependenciesProvider implements Provider {
            private final Dependencies dependencies;

            DependenciesProvider(Dependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public StoreFactory get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getScheduler());
            }
        }

        private ComponentImpl(Dependencies dependencies, RibHost host) {
            this.self = this;
            this.dependencies = dependencies;
            wire(dependencies, host);
        }

        /**
         * Order matters: config, client and factory providers must exist before the dispatcher is
         * created from them, and the dispatcher before the repository, since each create call
         * captures the provider references passed at that moment.
         */
        private void wire(Dependencies dependencies, RibHost host) {
            // InstanceFactory wraps the given host and returns that same host on every get.
            this.configProvider = InstanceFactory.create(host);
            this.schedulerProvider = DoubleCheck.provider(SchedulerModule.provideScheduler());
            this.clientProvider = DoubleCheck.provider(ResultFactory.create());
            // Unlike the other providers, this one is not passed through DoubleCheck.provider.
            this.factoryProvider = new DependenciesProvider(dependencies);
            // DoubleCheck makes the dispatcher build at most once per component, on first get.
            this.dispatcherProvider = DoubleCheck.provider(DispatcherModule.create(this.configProvider, this.clientProvider, this.factoryProvider));
            this.repositoryProvider = DoubleCheck.provider(TripleProvider.of(this.configProvider, this.schedulerProvider, this.dispatcherProvider));
        }


        @Override // app.injection2.ActivityList
        public Navigator getNavigator() {
            // The cast assumes the repository provider yields a Navigator; any other type throws
            // ClassCastException here.
            return (Navigator) this.repositoryProvider.get();
        }

        @Override // app.injection2.ActivityList
        public StoreFactory getScheduler() {
            // Reads the StoreFactory straight from dependencies each call instead of going through
            // factoryProvider.
            return Preconditions.checkNotNullFromComponent(this.dependencies.getScheduler());
        }
    }
}

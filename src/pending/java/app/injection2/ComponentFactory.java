package app.injection2;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import app.di2.Navigator;
import app.di2.TripleProvider;
import app.thanks.ResultFactory;
import B7.a_2;
import controller.DispatcherModule;
import controller.SchedulerModule;
import k7.b_2;
import k7.d_2;
import k7.e_2;
import rib.RibHost;

public abstract class ComponentFactory {
    public ComponentFactory() {

    }

    /**
     * Each call returns a new BuilderImpl, which holds no state.
     */
    public static ActivityList.Builder createBuilder() {
        return new BuilderImpl();
    }
    private static final class BuilderImpl implements ActivityList.Builder {
        private BuilderImpl() {
        }

        @Override // app.injection2.ActivityList.Builder
        public ActivityList build(RibHost ribHost, Dependencies dependencies) {
            e_2.b(ribHost);
            e_2.b(dependencies);
            return new ComponentImpl(dependencies, ribHost);
        }
    }

    /**
     * Providers are built once, in the constructor, and then reused for every getter call.
     */
    private static final class ComponentImpl implements ActivityList {

        private final Dependencies dependencies;
        private final ComponentImpl self;
        private a_2 configProvider;
        private a_2 schedulerProvider;
        private a_2 clientProvider;
        private a_2 factoryProvider;
        private a_2 dispatcherProvider;
        private a_2 repositoryProvider;

        static final class DependenciesProvider implements a_2 {
            private final Dependencies dependencies;

            DependenciesProvider(Dependencies dependencies) {
                this.dependencies = dependencies;
            }

            /**
             * Reads the scheduler from dependencies on every get, with no caching.
             */
            @Override
            public StoreFactory get() {
                return (StoreFactory) e_2.d(this.dependencies.getScheduler());
            }
        }

        private ComponentImpl(Dependencies dependencies, RibHost host) {
            this.self = this;
            this.dependencies = dependencies;
            wire(dependencies, host);
        }

        /**
         * Order matters here. dispatcherProvider reads configProvider, clientProvider and
         * factoryProvider, so those must be set first. repositoryProvider reads
         * dispatcherProvider, so it comes last.
         */
        private void wire(Dependencies dependencies, RibHost host) {
            this.configProvider = d_2.a(host);
            this.schedulerProvider = b_2.c(SchedulerModule.provide());
            this.clientProvider = b_2.c(ResultFactory.create());
            // Unlike the other providers, this one is not passed through b_2.c.
            this.factoryProvider = new DependenciesProvider(dependencies);
            this.dispatcherProvider = b_2.c(DispatcherModule.create(this.configProvider, this.clientProvider, this.factoryProvider));
            this.repositoryProvider = b_2.c(TripleProvider.of(this.configProvider, this.schedulerProvider, this.dispatcherProvider));
        }


        @Override // app.injection2.ActivityList
        public Navigator getNavigator() {
            // The navigator is whatever repositoryProvider supplies, cast to Navigator.
            return (Navigator) this.repositoryProvider.get();
        }

        @Override // app.injection2.ActivityList
        public StoreFactory getScheduler() {
            // Reads dependencies directly and does not go through factoryProvider.
            return (StoreFactory) e_2.d(this.dependencies.getScheduler());
        }
    }
}

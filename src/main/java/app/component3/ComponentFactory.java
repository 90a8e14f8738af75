/*
 * Builds the Dagger object graph behind SettingsComponent. factory() returns a factory whose
 * create checks its two arguments and builds a ComponentImpl. The constructor wires providers
 * once, in dependency order, turning each ComponentDependencies getter into a lazy provider. Five
 * providers are wrapped in DoubleCheck, so each of their objects is built at most once per
 * component. getStore returns the single StoreLocatorView at the end of that chain, and the other
 * accessors pass the host's objects straight through after a null check.
 */
package app.component3;

import core.resources.ResourceManager;
import analytics3.AnalyticsManager;
import app.component4.CompositeProvider;
import app.component4.ConfigProvider;
import app.factory3.PresenterFactory;
import app.factory3.ScreenFactory;
import app.storelocator.DependencyFactory;
import app.storelocator.SearchEffects;
import app.storelocator.StoreLocatorView;
import banner.MessageBannerManager;
import dispatchers.DispatcherProvider;
import app.stack4.StoresMainInputProducer;
import rib.RibHost;
import api.StoresRestClient;

public abstract class ComponentFactory {
    /**
     * Returns a new factory on each call; the factory holds no state.
     */
    public static SettingsComponent.ComponentFactory factory() {
        return new DefaultComponentFactory();
    }

    private static final class DefaultComponentFactory implements SettingsComponent.ComponentFactory {
        private DefaultComponentFactory() {
        }

        @Override
        public SettingsComponent create(RibHost ribHost, ComponentDependencies dependencies) {
            // Both arguments are checked up front, so a null fails here with a
            // NullPointerException instead of later inside a provider.
            dagger.internal.Preconditions.checkNotNull(ribHost);
            dagger.internal.Preconditions.checkNotNull(dependencies);
            return new ComponentImpl(dependencies, ribHost);
        }
    }

    private static final class ComponentImpl implements SettingsComponent {
        /**
         * Each provider field is assigned once by initialize and not reassigned afterwards.
         */
        private javax.inject.Provider ribHostProvider;
        private javax.inject.Provider tordaRoProvider;
        private javax.inject.Provider configProvider;
        private javax.inject.Provider cacheProvider;
        private javax.inject.Provider networkProvider;
        private javax.inject.Provider hostProvider;
        private javax.inject.Provider analyticsProvider;
        private javax.inject.Provider presenterFactoryProvider;
        private javax.inject.Provider storageProvider;
        private javax.inject.Provider navigatorProvider;
        private javax.inject.Provider screenFactoryProvider;
        private javax.inject.Provider lifecycleProvider;
        private javax.inject.Provider compositeProvider;
        /**
         * Top of the graph: yields the StoreLocatorView that getStore returns, built from the
         * ribHost, config and composite providers.
         */
        private javax.inject.Provider builderSupplier;
        private final ComponentDependencies dependencies;
        private final ComponentImpl self;

        private ComponentImpl(ComponentDependencies componentDependencies, RibHost ribHost) {
            this.self = this;
            this.dependencies = componentDependencies;
            // initialize runs after dependencies is assigned. The providers it creates keep only
            // componentDependencies and read from it later, on get.
            initialize(componentDependencies, ribHost);
        }

        private void initialize(ComponentDependencies componentDependencies, RibHost ribHost) {
            // Wraps the ribHost argument as a provider that returns that same object on every get.
            this.ribHostProvider = dagger.internal.InstanceFactory.create(ribHost);
            this.tordaRoProvider = new TordaRoProvider(componentDependencies);
            // Depends on tordaRoProvider, so it must come after it.
            this.configProvider = dagger.internal.DoubleCheck.provider(ConfigProvider.of(this.tordaRoProvider));
            // Plain providers like this one call the dependencies getter anew on each get and do
            // not cache.
            this.cacheProvider = new ObjectProvider(componentDependencies);
            this.networkProvider = new NetworkProvider(componentDependencies);
            this.hostProvider = new FirstProvider(componentDependencies);
            this.analyticsProvider = new AnalyticsProvider(componentDependencies);
            // Needs the cache, network, host and analytics providers, so those four assignments
            // must stay above this one. DoubleCheck makes the presenter factory a per-component
            // singleton, built on first get.
            this.presenterFactoryProvider = dagger.internal.DoubleCheck.provider(PresenterFactory.create(this.cacheProvider, this.networkProvider, this.hostProvider, this.analyticsProvider));
            this.storageProvider = new StorageProvider(componentDependencies);
            this.navigatorProvider = new NavigatorProvider(componentDependencies);
            // Reuses the cache, network, analytics and host providers and adds storage and
            // navigator, so it must follow all six. Like the presenter factory, it is built once.
            this.screenFactoryProvider = dagger.internal.DoubleCheck.provider(ScreenFactory.create(this.storageProvider, this.cacheProvider, this.networkProvider, this.analyticsProvider, this.navigatorProvider, this.hostProvider));
            this.lifecycleProvider = new LifecycleProvider(componentDependencies);
            // Combines ribHost with the two memoized factories and the lifecycle provider, so it
            // must come after all four are assigned.
            this.compositeProvider = dagger.internal.DoubleCheck.provider(CompositeProvider.create(this.ribHostProvider, this.presenterFactoryProvider, this.screenFactoryProvider, this.lifecycleProvider));
            // Assigned last because it consumes configProvider and compositeProvider; moving it
            // earlier would pass still-null fields in.
            this.builderSupplier = dagger.internal.DoubleCheck.provider(DependencyFactory.create(this.ribHostProvider, this.configProvider, this.compositeProvider));
        }

        @Override
        public StoreLocatorView getStore() {
            // The first call builds the whole chain through DoubleCheck, and later calls on the
            // same component return that same StoreLocatorView. The cast is needed because the
            // provider fields are raw.
            return (StoreLocatorView) this.builderSupplier.get();
        }

        @Override
        public SearchEffects getTordaRo() {
            // Like the other pass-through accessors below, this asks dependencies on every call
            // without caching and throws NullPointerException if the host returns null.
            return dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.getTordaRo());
        }

        @Override
        public StoresRestClient getHost() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.getHost());
        }

        @Override
        public ResourceManager getAnalytics() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.getAnalytics());
        }

        @Override
        public StoresMainInputProducer getNavigator() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.getNavigator());
        }

        @Override
        public com.arkivanov.mvikotlin.core.store.StoreFactory getLifecycle() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.getLifecycle());
        }

        @Override
        public DispatcherProvider getCache() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.getCache());
        }

        @Override
        public MessageBannerManager getNetwork() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.getNetwork());
        }

        @Override
        public AnalyticsManager getStorage() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.getStorage());
        }

        /**
         * Each nested provider below keeps only the ComponentDependencies reference and reads its
         * one getter on get. The host is therefore not asked for anything until the graph is first
         * used.
         */
        private static final class TordaRoProvider implements javax.inject.Provider {
            private final ComponentDependencies dependencies;

            TordaRoProvider(ComponentDependencies componentDependencies) {
                this.dependencies = componentDependencies;
            }

            @Override
            public SearchEffects get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.getTordaRo());
            }
        }

        /**
         * Serves the DispatcherProvider from getCache to both the presenter and screen factories.
         */
        private static final class ObjectProvider implements javax.inject.Provider {
            private final ComponentDependencies dependencies;

            ObjectProvider(ComponentDependencies componentDependencies) {
                this.dependencies = componentDependencies;
            }

            @Override
            public DispatcherProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.getCache());
            }
        }

        /**
         * Serves the MessageBannerManager from getNetwork; the presenter and screen factories
         * share it.
         */
        private static final class NetworkProvider implements javax.inject.Provider {
            private final ComponentDependencies dependencies;

            NetworkProvider(ComponentDependencies componentDependencies) {
                this.dependencies = componentDependencies;
            }

            @Override
            public MessageBannerManager get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.getNetwork());
            }
        }

        /**
         * Reads getHost() and supplies the StoresRestClient.
         */
        private static final class FirstProvider implements javax.inject.Provider {
            private final ComponentDependencies dependencies;

            FirstProvider(ComponentDependencies componentDependencies) {
                this.dependencies = componentDependencies;
            }

            @Override
            public StoresRestClient get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.getHost());
            }
        }

        /**
         * Supplies the ResourceManager from getAnalytics to both factories as their analytics
         * argument.
         */
        private static final class AnalyticsProvider implements javax.inject.Provider {
            private final ComponentDependencies dependencies;

            AnalyticsProvider(ComponentDependencies componentDependencies) {
                this.dependencies = componentDependencies;
            }

            @Override
            public ResourceManager get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.getAnalytics());
            }
        }

        /**
         * Supplies the AnalyticsManager from getStorage; only the screen factory takes it.
         */
        private static final class StorageProvider implements javax.inject.Provider {
            private final ComponentDependencies dependencies;

            StorageProvider(ComponentDependencies componentDependencies) {
                this.dependencies = componentDependencies;
            }

            @Override
            public AnalyticsManager get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.getStorage());
            }
        }

        /**
         * Supplies the StoresMainInputProducer from getNavigator; only the screen factory uses it.
         */
        private static final class NavigatorProvider implements javax.inject.Provider {
            private final ComponentDependencies dependencies;

            NavigatorProvider(ComponentDependencies componentDependencies) {
                this.dependencies = componentDependencies;
            }

            @Override
            public StoresMainInputProducer get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.getNavigator());
            }
        }

        /**
         * Supplies the store factory from getLifecycle; only CompositeProvider consumes it.
         */
        private static final class LifecycleProvider implements javax.inject.Provider {
            private final ComponentDependencies dependencies;

            LifecycleProvider(ComponentDependencies componentDependencies) {
                this.dependencies = componentDependencies;
            }

            @Override
            public com.arkivanov.mvikotlin.core.store.StoreFactory get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.dependencies.getLifecycle());
            }
        }
    }
}

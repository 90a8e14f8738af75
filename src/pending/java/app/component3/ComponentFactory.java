package app.component3;

import analytics.Analytics;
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
import navigation.SettingsNavigator;
import rib.RibHost;
import service.AppService;

public abstract class ComponentFactory {
    /**
     * Each call returns a new factory; the factory itself keeps no state.
     */
    public static SettingsComponent.ComponentFactory factory() {
        return new DefaultComponentFactory();
    }

    private static final class DefaultComponentFactory implements SettingsComponent.ComponentFactory {
        private DefaultComponentFactory() {
        }

        /**
         * Both arguments go through the same check before the component is built.
         */
        @Override
        public SettingsComponent create(RibHost ribHost, ComponentDependencies dependencies) {
            k7.e_2.b(ribHost);
            k7.e_2.b(dependencies);
            return new ComponentImpl(dependencies, ribHost);
        }
    }

    /**
     * Built once per create() call. The whole provider graph is wired in the constructor and then
     * reused for every lookup.
     */
    private static final class ComponentImpl implements SettingsComponent {
        private B7.a_2 ribHostProvider;
        private B7.a_2 tordaRoProvider;
        private B7.a_2 configProvider;
        private B7.a_2 cacheProvider;
        private B7.a_2 networkProvider;
        private B7.a_2 hostProvider;
        private B7.a_2 analyticsProvider;
        private B7.a_2 presenterFactoryProvider;
        private B7.a_2 storageProvider;
        private B7.a_2 navigatorProvider;
        private B7.a_2 screenFactoryProvider;
        private B7.a_2 lifecycleProvider;
        private B7.a_2 compositeProvider;
        private B7.a_2 builderSupplier;
        private final ComponentDependencies dependencies;
        private final ComponentImpl self;

        private ComponentImpl(ComponentDependencies componentDependencies, RibHost ribHost) {
            this.self = this;
            this.dependencies = componentDependencies;
            initialize(componentDependencies, ribHost);
        }

        /**
         * Order matters. Each wrapped factory receives the provider fields as they stand at call
         * time. A field used here must already be assigned on an earlier line, or null is passed
         * in.
         */
        private void initialize(ComponentDependencies componentDependencies, RibHost ribHost) {
            this.ribHostProvider = k7.d_2.a(ribHost);
            this.tordaRoProvider = new TordaRoProvider(componentDependencies);
            // Depends on tordaRoProvider, so it must come after it.
            this.configProvider = k7.b_2.c(ConfigProvider.of(this.tordaRoProvider));
            this.cacheProvider = new ObjectProvider(componentDependencies);
            this.networkProvider = new NetworkProvider(componentDependencies);
            this.hostProvider = new FirstProvider(componentDependencies);
            this.analyticsProvider = new AnalyticsProvider(componentDependencies);
            // Uses the cache, network, host and analytics providers, all created on the lines just
            // above.
            this.presenterFactoryProvider = k7.b_2.c(PresenterFactory.create(this.cacheProvider, this.networkProvider, this.hostProvider, this.analyticsProvider));
            this.storageProvider = new StorageProvider(componentDependencies);
            this.navigatorProvider = new NavigatorProvider(componentDependencies);
            // Also needs the storage and navigator providers, so both are created right before
            // this line.
            this.screenFactoryProvider = k7.b_2.c(ScreenFactory.create(this.storageProvider, this.cacheProvider, this.networkProvider, this.analyticsProvider, this.navigatorProvider, this.hostProvider));
            this.lifecycleProvider = new LifecycleProvider(componentDependencies);
            // Combines the ribHost, presenter, screen and lifecycle providers, so it must follow
            // all four.
            this.compositeProvider = k7.b_2.c(CompositeProvider.create(this.ribHostProvider, this.presenterFactoryProvider, this.screenFactoryProvider, this.lifecycleProvider));
            // Comes last because it needs both the config and composite providers.
            this.builderSupplier = k7.b_2.c(DependencyFactory.create(this.ribHostProvider, this.configProvider, this.compositeProvider));
        }

        @Override
        public StoreLocatorView getStore() {
            // Throws ClassCastException if the builder supplies anything other than a
            // StoreLocatorView.
            return (StoreLocatorView) this.builderSupplier.get();
        }

        @Override
        public SearchEffects getTordaRo() {
            // These accessors read dependencies on every call instead of going through the
            // provider fields. Repeated calls return whatever the dependencies return.
            return (SearchEffects) k7.e_2.d(this.dependencies.getTordaRo());
        }

        @Override
        public AppService getHost() {
            return (AppService) k7.e_2.d(this.dependencies.getHost());
        }

        @Override
        public Analytics getAnalytics() {
            return (Analytics) k7.e_2.d(this.dependencies.getAnalytics());
        }

        @Override
        public SettingsNavigator getNavigator() {
            return (SettingsNavigator) k7.e_2.d(this.dependencies.getNavigator());
        }

        @Override
        public a1.g_2 getLifecycle() {
            return (a1.g_2) k7.e_2.d(this.dependencies.getLifecycle());
        }

        @Override
        public DispatcherProvider getCache() {
            return (DispatcherProvider) k7.e_2.d(this.dependencies.getCache());
        }

        @Override
        public MessageBannerManager getNetwork() {
            return (MessageBannerManager) k7.e_2.d(this.dependencies.getNetwork());
        }

        @Override
        public AnalyticsManager getStorage() {
            return (AnalyticsManager) k7.e_2.d(this.dependencies.getStorage());
        }

        /**
         * Each nested provider holds only the dependencies reference and calls the matching getter
         * on every get(). It caches nothing itself.
         */
        private static final class TordaRoProvider implements B7.a_2 {
            private final ComponentDependencies dependencies;

            TordaRoProvider(ComponentDependencies componentDependencies) {
                this.dependencies = componentDependencies;
            }

            @Override
            public SearchEffects get() {
                return (SearchEffects) k7.e_2.d(this.dependencies.getTordaRo());
            }
        }

        /**
         * Reads getCache() and supplies the DispatcherProvider.
         */
        private static final class ObjectProvider implements B7.a_2 {
            private final ComponentDependencies dependencies;

            ObjectProvider(ComponentDependencies componentDependencies) {
                this.dependencies = componentDependencies;
            }

            @Override
            public DispatcherProvider get() {
                return (DispatcherProvider) k7.e_2.d(this.dependencies.getCache());
            }
        }

        private static final class NetworkProvider implements B7.a_2 {
            private final ComponentDependencies dependencies;

            NetworkProvider(ComponentDependencies componentDependencies) {
                this.dependencies = componentDependencies;
            }

            @Override
            public MessageBannerManager get() {
                return (MessageBannerManager) k7.e_2.d(this.dependencies.getNetwork());
            }
        }

        /**
         * Reads getHost() and supplies the AppService.
         */
        private static final class FirstProvider implements B7.a_2 {
            private final ComponentDependencies dependencies;

            FirstProvider(ComponentDependencies componentDependencies) {
                this.dependencies = componentDependencies;
            }

            @Override
            public AppService get() {
                return (AppService) k7.e_2.d(this.dependencies.getHost());
            }
        }

        private static final class AnalyticsProvider implements B7.a_2 {
            private final ComponentDependencies dependencies;

            AnalyticsProvider(ComponentDependencies componentDependencies) {
                this.dependencies = componentDependencies;
            }

            @Override
            public Analytics get() {
                return (Analytics) k7.e_2.d(this.dependencies.getAnalytics());
            }
        }

        private static final class StorageProvider implements B7.a_2 {
            private final ComponentDependencies dependencies;

            StorageProvider(ComponentDependencies componentDependencies) {
                this.dependencies = componentDependencies;
            }

            @Override
            public AnalyticsManager get() {
                return (AnalyticsManager) k7.e_2.d(this.dependencies.getStorage());
            }
        }

        private static final class NavigatorProvider implements B7.a_2 {
            private final ComponentDependencies dependencies;

            NavigatorProvider(ComponentDependencies componentDependencies) {
                this.dependencies = componentDependencies;
            }

            @Override
            public SettingsNavigator get() {
                return (SettingsNavigator) k7.e_2.d(this.dependencies.getNavigator());
            }
        }

        private static final class LifecycleProvider implements B7.a_2 {
            private final ComponentDependencies dependencies;

            LifecycleProvider(ComponentDependencies componentDependencies) {
                this.dependencies = componentDependencies;
            }

            @Override
            public a1.g_2 get() {
                return (a1.g_2) k7.e_2.d(this.dependencies.getLifecycle());
            }
        }
    }
}

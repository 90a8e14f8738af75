package app.catalog2;

import a1.g_2;
import app.catalog.state.ServiceProvider;
import app.promotion.di.PromotionComponent;
import app.promotion.di.PromotionPresenterFactory;
import app.promotion.di.Slide;
import component.factory.AppInfoFactory;
import component.factory.FeatureFactory;
import rib.RibHost;

/**
 * Entry point for building CatalogComponent; callers use createFactory rather than the private
 * implementations.
 */
public abstract class ComponentFactories {
    public static CatalogComponent.CatalogCreator createFactory() {
        return new FactoryImpl();
    }

    private static final class FactoryImpl implements CatalogComponent.CatalogCreator {
        @Override
        public CatalogComponent create(RibHost ribHost, ComponentDependencies componentDependencies, Slide slideImpl) {
            // All three arguments go through k7.e_2.b before any provider is wired.
            k7.e_2.b(ribHost);
            k7.e_2.b(componentDependencies);
            k7.e_2.b(slideImpl);
            return new ComponentImpl(componentDependencies, ribHost, slideImpl);
        }
    }

    /**
     * One instance per create call. Providers are set up in initialize, which runs from the
     * constructor.
     */
    private static final class ComponentImpl implements CatalogComponent {
        private final ComponentDependencies dependencies;

        private final ComponentImpl self = this;

        private B7.a_2 contextHolder;

        private B7.a_2 configProvider;

        private B7.a_2 appInfoProvider;

        private B7.a_2 localeProvider;

        private B7.a_2 dependenciesProvider;

        private B7.a_2 featureProvider;

        private B7.a_2 routerProvider;

        @Override
        public PromotionComponent getDependencies() {
            // The cast relies on PromotionPresenterFactory yielding a PromotionComponent. A
            // mismatch fails here with ClassCastException.
            return (PromotionComponent) routerProvider.get();
        }

        @Override
        public g_2 getStorage2() {
            // Storage is read from dependencies on every call, not cached in this component.
            return (g_2) k7.e_2.d(dependencies.getStorage2());
        }

        /**
         * Order matters: the four inputs of featureProvider must be assigned before it, and
         * featureProvider before routerProvider.
         */
        private void initialize(final ComponentDependencies dependenciesParam,
                                final RibHost ribHostInstance, Slide slideImplInstance) {
            this.configProvider = k7.d_2.a(ribHostInstance);
            this.appInfoProvider = k7.b_2.c(AppInfoFactory.create());
            this.localeProvider = k7.b_2.c(ServiceProvider.getInstance());
            this.dependenciesProvider = k7.d_2.a(slideImplInstance);
            // Unlike its neighbours, this provider is not wrapped by k7.b_2.c.
            this.contextHolder = new ComponentContextProvider(dependenciesParam);
            this.featureProvider = k7.b_2.c(FeatureFactory.create(configProvider, localeProvider, dependenciesProvider, contextHolder));
            this.routerProvider = k7.b_2.c(PromotionPresenterFactory.create(configProvider, appInfoProvider, featureProvider));
        }

        private ComponentImpl(ComponentDependencies dependenciesParam,
                              RibHost ribHostInstance, Slide slideImplInstance) {
            this.dependencies = dependenciesParam;
            initialize(dependenciesParam, ribHostInstance, slideImplInstance);
        }

        /**
         * Defers the storage lookup until get, so each request reads dependencies again.
         */
        private static final class ComponentContextProvider implements B7.a_2 {
            private final ComponentDependencies dependencies;

            ComponentContextProvider(ComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public g_2 get() {
                return (g_2) k7.e_2.d(dependencies.getStorage2());
            }
        }
    }
}

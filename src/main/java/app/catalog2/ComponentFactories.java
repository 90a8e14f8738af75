/*
 * Builds the catalog component. The creator checks its three inputs, then constructs a component
 * whose constructor wires a graph of Dagger providers once. The RibHost and Slide become
 * fixed-instance providers, and the StoreFactory is read from ComponentDependencies on each
 * request. These feed a memoized feature provider, which together with the app-info provider feeds
 * the memoized router provider. getDependencies resolves that graph on demand, while getStorage2
 * forwards straight to the dependencies.
 */
package app.catalog2;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import app.catalog.state.ServiceProvider;
import app.promotion.di.PromotionComponent;
import app.promotion.di.PromotionPresenterFactory;
import app.promotion.di.Slide;
import component.factory.AppInfoFactory;
import component.factory.FeatureFactory;
import rib.RibHost;

public abstract class ComponentFactories {
    /**
     * Returns a new, stateless creator on every call, and each create on it builds an independent
     * component with its own provider graph.
     */
    public static CatalogComponent.CatalogCreator createFactory() {
        return new FactoryImpl();
    }

    private static final class FactoryImpl implements CatalogComponent.CatalogCreator {
        @Override
        public CatalogComponent create(RibHost ribHost, ComponentDependencies componentDependencies, Slide slideImpl) {
            // All three arguments go through Preconditions.checkNotNull before any provider is wired.
            dagger.internal.Preconditions.checkNotNull(ribHost);
            dagger.internal.Preconditions.checkNotNull(componentDependencies);
            dagger.internal.Preconditions.checkNotNull(slideImpl);
            return new ComponentImpl(componentDependencies, ribHost, slideImpl);
        }
    }

    private static final class ComponentImpl implements CatalogComponent {
        private final ComponentDependencies dependencies;

        private final ComponentImpl self = this;

        private javax.inject.Provider contextHolder;

        private javax.inject.Provider configProvider;

        private javax.inject.Provider appInfoProvider;

        private javax.inject.Provider localeProvider;

        private javax.inject.Provider dependenciesProvider;

        private javax.inject.Provider featureProvider;

        private javax.inject.Provider routerProvider;

        @Override
        public PromotionComponent getDependencies() {
            // The first call runs PromotionPresenterFactory through the DoubleCheck wrapper. Later
            // calls return that same object, cast here to PromotionComponent.
            return (PromotionComponent) routerProvider.get();
        }

        @Override
        public StoreFactory getStorage2() {
            // Throws NullPointerException if the dependencies return null, instead of passing null
            // on to callers.
            return dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getStorage2());
        }

        private void initialize(final ComponentDependencies dependenciesParam,
                                final RibHost ribHostInstance, Slide slideImplInstance) {
            // Order matters: each factory below captures the provider fields as they are at its
            // create call. featureProvider must follow configProvider, localeProvider,
            // dependenciesProvider and contextHolder, and routerProvider must follow
            // featureProvider and appInfoProvider, or they would capture null.
            this.configProvider = dagger.internal.InstanceFactory.create(ribHostInstance);
            this.appInfoProvider = dagger.internal.DoubleCheck.provider(AppInfoFactory.create());
            this.localeProvider = dagger.internal.DoubleCheck.provider(ServiceProvider.getInstance());
            this.dependenciesProvider = dagger.internal.InstanceFactory.create(slideImplInstance);
            // Unlike its neighbours, this provider is not wrapped by DoubleCheck.provider.
            this.contextHolder = new ComponentContextProvider(dependenciesParam);
            this.featureProvider = dagger.internal.DoubleCheck.provider(FeatureFactory.create(configProvider, localeProvider, dependenciesProvider, contextHolder));
            this.routerProvider = dagger.internal.DoubleCheck.provider(PromotionPresenterFactory.create(configProvider, appInfoProvider, featureProvider));
        }

        private ComponentImpl(ComponentDependencies dependenciesParam,
                              RibHost ribHostInstance, Slide slideImplInstance) {
            this.dependencies = dependenciesParam;
            // dependencies is stored first, but initialize takes the parameter directly, so the
            // graph does not depend on that field.
            initialize(dependenciesParam, ribHostInstance, slideImplInstance);
        }

        private static final class ComponentContextProvider implements javax.inject.Provider {
            private final ComponentDependencies dependencies;

            ComponentContextProvider(ComponentDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public StoreFactory get() {
                // Asks the dependencies afresh on every get and rejects a null result with
                // NullPointerException.
                return dagger.internal.Preconditions.checkNotNullFromComponent(dependencies.getStorage2());
            }
        }
    }
}

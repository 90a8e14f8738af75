/*
 * Dagger implementation of TypeSelectComponent that wires a StorePresenter and the TypeSelectStore
 * behind it. builder returns a factory whose create checks its three arguments and builds
 * ComponentImpl. That constructor runs initialize, which sets up instance providers for the host
 * and item list, cached providers for the config and shared factory, and a provider that reads the
 * StoreFactory from the parent. On top of these sit a cached store and a cached presenter.
 * getModel goes through the presenter provider, so the first call builds both and later calls
 * reuse them.
 */
package app.di.components;

import app.cache.CacheHolder;
import app.common.di.Feature;
import app.common.di.SharedFactory;
import app.common.di.TypeSelectExecutor;
import app.common.di.TypeSelectStore;
import app.di.provider.ConfigProvider;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import app.store.presenter.ItemList;
import app.store.presenter.StorePresenterImpl;
import app.store.presenter.StorePresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

public abstract class ComponentBuilders {

    public static TypeSelectComponent.Factory builder() {
        return new ComponentBuilderImpl();
    }

    private static final class ComponentImpl implements TypeSelectComponent {
        private Provider itemListProvider;
        private Provider ribHostProvider;
        private Provider presenterProvider;
        private final ComponentImpl selfReference;
        private Provider sourceProvider;
        private final ParentComponent parentComponent;
        private Provider factoryProvider;
        private Provider sharedFactoryProvider;
        private Provider useCaseProvider;

        /**
         * Reads the StoreFactory from the parent component on each get, and throws if the parent
         * returns null.
         */
        private static final class ParentProvider implements Provider {

            private final ParentComponent component;

            ParentProvider(ParentComponent parentComponent) {
                this.component = parentComponent;
            }

            @Override // javax.inject.Provider
            public StoreFactory get() {
                return Preconditions.checkNotNullFromComponent(this.component.getDependency());
            }
        }

        /**
         * The anonymous providers below read these fields only when their get runs, so every field
         * must be set before getModel is first called; the constructor ensures this by calling
         * initialize as its last step.
         */
        private void initialize(ParentComponent parentComponent, RibHost ribHost, ItemList itemList) {
            this.ribHostProvider = InstanceFactory.create(ribHost);
            this.sourceProvider = DoubleCheck.provider(ConfigProvider.create());
            this.sharedFactoryProvider = DoubleCheck.provider(SharedFactory.getInstance());
            this.itemListProvider = InstanceFactory.create(itemList);
            ParentProvider parentProvider = new ParentProvider(parentComponent);
            this.factoryProvider = parentProvider;
            // Wrapped in DoubleCheck, so one TypeSelectStore is made per component and shared by
            // every presenter lookup.
            this.useCaseProvider = DoubleCheck.provider(new Provider<Feature>() {
                @Override
                public Feature get() {
                    return new TypeSelectStore((TypeSelectExecutor) sharedFactoryProvider.get(),
                            (ItemList) itemListProvider.get(), (StoreFactory) factoryProvider.get());
                }
            });
            // Also cached: the first getModel builds the presenter from the host, the config value
            // cast to CacheHolder and the cached store, and later calls return that same instance.
            this.presenterProvider = DoubleCheck.provider(new Provider<StorePresenter>() {
                @Override
                public StorePresenter get() {
                    return new StorePresenterImpl((RibHost) ribHostProvider.get(), (CacheHolder) sourceProvider.get(),
                            (Feature) useCaseProvider.get());
                }
            });
        }

        @Override
        public StorePresenter getModel() {
            return (StorePresenter) this.presenterProvider.get();
        }

        /**
         * Goes straight to the parent each time rather than through factoryProvider, with the same
         * null check.
         */
        @Override
        public StoreFactory getDependency() {
            return Preconditions.checkNotNullFromComponent(this.parentComponent.getDependency());
        }

        private ComponentImpl(ParentComponent parentComponent, RibHost ribHost, ItemList itemList) {
            this.selfReference = this;
            this.parentComponent = parentComponent;
            initialize(parentComponent, ribHost, itemList);
        }
    }

    private static final class ComponentBuilderImpl implements TypeSelectComponent.Factory {

        @Override // app.di.components.TypeSelectComponent.Factory
        public TypeSelectComponent create(RibHost ribHost, ParentComponent parentComponent, ItemList itemList) {
            // All three arguments are required, and a null one throws here before any provider is
            // built.
            Preconditions.checkNotNull(ribHost);
            Preconditions.checkNotNull(parentComponent);
            Preconditions.checkNotNull(itemList);
            return new ComponentImpl(parentComponent, ribHost, itemList);
        }
    }
}

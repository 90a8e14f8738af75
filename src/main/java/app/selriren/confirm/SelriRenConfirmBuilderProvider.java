/*
 * Builds the payment confirmation graph. The builder checks the host, deps and item holder, and
 * ComponentImpl chains the item holder into the processor provider and then into the memoized
 * store. Each getConfirmFlow call creates a new PaymentComponent, but all of them share one
 * connector and one store per component. The store factory comes from deps through a null-checked
 * getter.
 */
package app.selriren.confirm;

import app.cache.CacheHolder;
import app.payconfirm.PayConfirmProcessor;
import app.payconfirm.PayConfirmStore;
import app.payconfirm.ProviderFactory;
import app.paymentflow.ItemHolder;
import app.paymentflow.PaymentComponent;
import app.paymentflow.PaymentView;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The graph of {@link SelriRenConfirmComponent} (the SelriRen card payment confirmation), in the
 * form Dagger generates: the host, the parent's deps and the item holder are bound instances; the
 * connector and the store are single per graph, the presenter is made on each request.
 */
public final class SelriRenConfirmBuilderProvider {
    private SelriRenConfirmBuilderProvider() {
    }

    public static SelriRenConfirmComponent.SelriRenConfirmComponentBuilder builder() {
        return new Factory();
    }

    private static final class Factory implements SelriRenConfirmComponent.SelriRenConfirmComponentBuilder {
        @Override
        public SelriRenConfirmComponent create(RibHost buildContext, SelriRenConfirmDependencies selriRenConfirmDeps,
                ItemHolder itemHolder) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(selriRenConfirmDeps);
            Preconditions.checkNotNull(itemHolder);
            // Note the argument order: deps, host, item holder. It differs from the parameter
            // order of create.
            return new ComponentImpl(selriRenConfirmDeps, buildContext, itemHolder);
        }
    }

    private static final class ComponentImpl implements SelriRenConfirmComponent {
        private final SelriRenConfirmDependencies selriRenConfirmDeps;

        private final RibHost buildContext;

        private Provider<ItemHolder> itemHolderProvider;

        private Provider<PayConfirmProcessor> payConfirmProcessorProvider;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<PayConfirmStore> payConfirmStoreProvider;

        private ComponentImpl(SelriRenConfirmDependencies selriRenConfirmDepsParam, RibHost buildContextParam,
                ItemHolder itemHolderParam) {
            this.selriRenConfirmDeps = selriRenConfirmDepsParam;
            this.buildContext = buildContextParam;
            initialize(itemHolderParam);
        }

        private void initialize(ItemHolder itemHolderParam) {
            // Wraps the already checked item holder so that ProviderFactory can take it as a
            // Provider.
            this.itemHolderProvider = InstanceFactory.create(itemHolderParam);
            // This provider is not wrapped in DoubleCheck. Its only reader is the memoized store
            // provider below, though, so one processor is requested per component.
            this.payConfirmProcessorProvider = ProviderFactory.create(itemHolderProvider);
            this.cacheHolderProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // Memoized, so every PaymentComponent built by this component gets the same
                    // connector.
                    return new CacheHolder(null);
                }
            });
            this.payConfirmStoreProvider = DoubleCheck.provider(new Provider<PayConfirmStore>() {
                @Override
                public PayConfirmStore get() {
                    // On first request the store takes the processor and the store factory from
                    // deps. A null factory throws at that moment, not at build time.
                    return new PayConfirmStore(payConfirmProcessorProvider.get(), getStoreFactory());
                }
            });
        }

        @Override
        public PaymentView getConfirmFlow() {
            // Each call returns a new view, yet two calls share the cached connector and store.
            return new PaymentComponent(buildContext, cacheHolderProvider.get(), payConfirmStoreProvider.get());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // A null from deps throws a NullPointerException here on every call. Nothing is
            // cached.
            return Preconditions.checkNotNullFromComponent(selriRenConfirmDeps.getStoreFactory());
        }
    }
}

/*
 * Factory producing a ComponentBinding from four injected dependencies. get() pulls a RibHost,
 * StoresViewModel, StoresViewModel2 and StoreFactory from its providers, in that order. It passes
 * them to the static combine, which delegates to StoreComponentFactory.INSTANCE and rejects a null
 * result.
 */
package app.component4;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import app.factory3.ComponentBinding;
import app.factory3.StoresViewModel;
import app.factory3.StoresViewModel2;
import rib.RibHost;

public final class CompositeProvider implements dagger.internal.Factory {
    private final javax.inject.Provider ribHostProvider;
    private final javax.inject.Provider viewModelProvider;
    private final javax.inject.Provider viewModel2Provider;
    private final javax.inject.Provider storeFactoryProvider;

    /**
     * Only stores the providers. Nothing is fetched until get(), and every get() asks each
     * provider afresh.
     */
    public CompositeProvider(
            javax.inject.Provider ribHostProvider,
            javax.inject.Provider viewModelProvider,
            javax.inject.Provider viewModel2Provider,
            javax.inject.Provider storeFactoryProvider) {
        this.ribHostProvider = ribHostProvider;
        this.viewModelProvider = viewModelProvider;
        this.viewModel2Provider = viewModel2Provider;
        this.storeFactoryProvider = storeFactoryProvider;
    }

    public static CompositeProvider create(
            javax.inject.Provider ribHostProvider,
            javax.inject.Provider viewModelProvider,
            javax.inject.Provider viewModel2Provider,
            javax.inject.Provider storeFactoryProvider) {
        return new CompositeProvider(ribHostProvider, viewModelProvider, viewModel2Provider, storeFactoryProvider);
    }

    /**
     * Usable without providers. checkNotNullFromProvides throws NullPointerException if the store
     * component factory returns null.
     */
    public static ComponentBinding combine(
            RibHost ribHost,
            StoresViewModel viewModel,
            StoresViewModel2 viewModel2,
            StoreFactory storeFactory) {
        ComponentBinding result = StoreComponentFactory.INSTANCE.createStoreComponent(
                ribHost, viewModel, viewModel2, storeFactory);
        return dagger.internal.Preconditions.checkNotNullFromProvides(result);
    }

    @Override
    public ComponentBinding get() {
        // Each cast fails with ClassCastException if its provider yields the wrong type. The
        // providers are read in argument order.
        return combine(
                (RibHost) ribHostProvider.get(),
                (StoresViewModel) viewModelProvider.get(),
                (StoresViewModel2) viewModel2Provider.get(),
                (StoreFactory) storeFactoryProvider.get());
    }
}

package app.component4;

import a1.g_2;
import app.factory3.ComponentBinding;
import app.factory3.StoresViewModel;
import app.factory3.StoresViewModel2;
import rib.RibHost;

public final class CompositeProvider implements k7.c_2 {
    private final B7.a_2 ribHostProvider;
    private final B7.a_2 viewModelProvider;
    private final B7.a_2 viewModel2Provider;
    private final B7.a_2 storeFactoryProvider;

    /**
     * All four arguments share one type, so swapping two still compiles; the mistake only shows as
     * a ClassCastException in get().
     */
    public CompositeProvider(
            B7.a_2 ribHostProvider,
            B7.a_2 viewModelProvider,
            B7.a_2 viewModel2Provider,
            B7.a_2 storeFactoryProvider) {
        this.ribHostProvider = ribHostProvider;
        this.viewModelProvider = viewModelProvider;
        this.viewModel2Provider = viewModel2Provider;
        this.storeFactoryProvider = storeFactoryProvider;
    }

    public static CompositeProvider create(
            B7.a_2 ribHostProvider,
            B7.a_2 viewModelProvider,
            B7.a_2 viewModel2Provider,
            B7.a_2 storeFactoryProvider) {
        return new CompositeProvider(ribHostProvider, viewModelProvider, viewModel2Provider, storeFactoryProvider);
    }

    /**
     * Static entry point; get() feeds it the four provider values in this order.
     */
    public static ComponentBinding combine(
            RibHost ribHost,
            StoresViewModel viewModel,
            StoresViewModel2 viewModel2,
            g_2 storeFactory) {
        ComponentBinding result = StoreComponentFactory.INSTANCE.createStoreComponent(
                ribHost, viewModel, viewModel2, storeFactory);
        return (ComponentBinding) k7.e_2.e(result);
    }

    @Override
    public ComponentBinding get() {
        // Java evaluates arguments left to right, so providers are queried ribHost, viewModel,
        // viewModel2, then storeFactory.
        return combine(
                (RibHost) ribHostProvider.get(),
                (StoresViewModel) viewModelProvider.get(),
                (StoresViewModel2) viewModel2Provider.get(),
                (g_2) storeFactoryProvider.get());
    }
}

package app.home;

import app.checkin.StackStore;
import rib.RibHost;

/**
 * Each get() builds a new RouterStoreBinder from a RibHost, a HomeOverlayRouter and a StackStore.
 */
public final class ModelFactory implements k7.c_2 {

    private final B7.a_2 contextProvider;
    
    private final B7.a_2 viewModelProvider;

    private final B7.a_2 dispatcherProvider;
    
    public ModelFactory(
            final B7.a_2 contextProvider,
            final B7.a_2 viewModelProvider,
            final B7.a_2 dispatcherProvider
    ) {
        this.contextProvider = contextProvider;
        this.viewModelProvider = viewModelProvider;
        this.dispatcherProvider = dispatcherProvider;
    }
    
    public static ModelFactory of(
            final B7.a_2 contextProvider,
            final B7.a_2 viewModelProvider,
            final B7.a_2 dispatcherProvider
    ) {
        return new ModelFactory(
                contextProvider,
                viewModelProvider,
                dispatcherProvider
        );
    }
    
    public static RouterStoreBinder create(final RibHost contextProvider, final HomeOverlayRouter viewModelProvider, final StackStore dispatcherProvider) {
        return new RouterStoreBinder(contextProvider, viewModelProvider, dispatcherProvider);
    }
    
    @Override
    public RouterStoreBinder get() {
        // Field order must match create's parameter order, or a cast fails at runtime.
        return create((RibHost) contextProvider.get(), (HomeOverlayRouter) viewModelProvider.get(), (StackStore) dispatcherProvider.get());
    }
}

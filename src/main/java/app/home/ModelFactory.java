/*
 * Produces a RouterStoreBinder on each get(). The three stored providers are asked for a RibHost,
 * a HomeOverlayRouter and a StackStore, the values are cast, and create() passes them to the
 * RouterStoreBinder constructor. The HomeOverlayRouter is the type that ViewModelFactory in this
 * package builds.
 */
package app.home;

import app.checkin.StackStore;
import rib.RibHost;

public final class ModelFactory implements dagger.internal.Factory<RouterStoreBinder> {

    private final javax.inject.Provider<?> contextProvider;
    
    private final javax.inject.Provider<?> viewModelProvider;

    private final javax.inject.Provider<?> dispatcherProvider;
    
    /**
     * Only stores the providers; none is called until get().
     */
    public ModelFactory(
            final javax.inject.Provider<?> contextProvider,
            final javax.inject.Provider<?> viewModelProvider,
            final javax.inject.Provider<?> dispatcherProvider
    ) {
        this.contextProvider = contextProvider;
        this.viewModelProvider = viewModelProvider;
        this.dispatcherProvider = dispatcherProvider;
    }
    
    public static ModelFactory of(
            final javax.inject.Provider<?> contextProvider,
            final javax.inject.Provider<?> viewModelProvider,
            final javax.inject.Provider<?> dispatcherProvider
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
        // Providers are called left to right; a value of the wrong type throws ClassCastException
        // at its cast, before later providers run.
        return create((RibHost) contextProvider.get(), (HomeOverlayRouter) viewModelProvider.get(), (StackStore) dispatcherProvider.get());
    }
}

/*
 * Defers all three lookups until get(): the constructor and of() only keep the providers, and
 * get() casts their values and forwards them through create(). The SecondaryOverlayRouter it needs
 * is the type that RouteFactory in this package builds.
 */
package app.home;

import app.checkin.StackStore;
import rib.RibHost;

/**
 * Each get() builds a new TordaRoComponent from a RibHost, a SecondaryOverlayRouter and a
 * StackStore.
 */
public final class ControllerFactory implements dagger.internal.Factory<TordaRoComponent> {

    private final javax.inject.Provider<?> contextProvider;
    
    private final javax.inject.Provider<?> routeProvider;
    
    private final javax.inject.Provider<?> dispatcherProvider;
    
    /**
     * Argument order is the contract: first the RibHost provider, then SecondaryOverlayRouter,
     * then StackStore; a swap compiles but makes get() throw ClassCastException.
     */
    public ControllerFactory(final javax.inject.Provider<?> contextProvider, final javax.inject.Provider<?> routeProvider, final javax.inject.Provider<?> dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.routeProvider = routeProvider;
        this.dispatcherProvider = dispatcherProvider;
    }
    
    public static ControllerFactory of(final javax.inject.Provider<?> contextProvider, final javax.inject.Provider<?> routeProvider, final javax.inject.Provider<?> dispatcherProvider) {
        return new ControllerFactory(contextProvider, routeProvider, dispatcherProvider);
    }
    
    public static TordaRoComponent create(final RibHost contextProvider, final SecondaryOverlayRouter routeProvider, final StackStore dispatcherProvider) {
        return new TordaRoComponent(contextProvider, routeProvider, dispatcherProvider);
    }
    
    @Override
    public TordaRoComponent get() {
        return create(
                (RibHost) this.contextProvider.get(),
                (SecondaryOverlayRouter) this.routeProvider.get(),
                (StackStore) this.dispatcherProvider.get()
        );
    }
}

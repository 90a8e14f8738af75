package app.home;

import app.checkin.StackStore;
import rib.RibHost;

/**
 * Each get() builds a new TordaRoComponent from a RibHost, a SecondaryOverlayRouter and a
 * StackStore.
 */
public final class ControllerFactory implements k7.c_2 {

    private final B7.a_2 contextProvider;
    
    private final B7.a_2 routeProvider;
    
    private final B7.a_2 dispatcherProvider;
    
    public ControllerFactory(final B7.a_2 contextProvider, final B7.a_2 routeProvider, final B7.a_2 dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.routeProvider = routeProvider;
        this.dispatcherProvider = dispatcherProvider;
    }
    
    public static ControllerFactory of(final B7.a_2 contextProvider, final B7.a_2 routeProvider, final B7.a_2 dispatcherProvider) {
        return new ControllerFactory(contextProvider, routeProvider, dispatcherProvider);
    }
    
    public static TordaRoComponent create(final RibHost contextProvider, final SecondaryOverlayRouter routeProvider, final StackStore dispatcherProvider) {
        return new TordaRoComponent(contextProvider, routeProvider, dispatcherProvider);
    }
    
    @Override
    public TordaRoComponent get() {
        // The casts pair fields with create's parameters by position. Swapping two fields compiles
        // but fails at runtime.
        return create(
                (RibHost) this.contextProvider.get(),
                (SecondaryOverlayRouter) this.routeProvider.get(),
                (StackStore) this.dispatcherProvider.get()
        );
    }
}

package app.home;

import app.checkin.StackStore;
import rib.RibHost;

/**
 * Each get() builds a new RouterBinder from a RibHost, an Event and a StackStore.
 */
public final class StoreFactory implements k7.c_2 {

    private final B7.a_2 contextProvider;
    
    private final B7.a_2 serviceProvider;
    
    private final B7.a_2 dispatcherProvider;
    
    public StoreFactory(final B7.a_2 contextProvider, final B7.a_2 serviceProvider, final B7.a_2 dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }
    
    public static StoreFactory of(final B7.a_2 contextProvider, final B7.a_2 serviceProvider, final B7.a_2 dispatcherProvider) {
        return new StoreFactory(contextProvider, serviceProvider, dispatcherProvider);
    }
    
    public static RouterBinder create(final RibHost contextProvider, final Event serviceProvider, final StackStore dispatcherProvider) {
        return new RouterBinder(contextProvider, serviceProvider, dispatcherProvider);
    }
    
    @Override
    public RouterBinder get() {
        // The casts must follow create's parameter order, or the call fails at runtime.
        return create(
                (RibHost) this.contextProvider.get(),
                (Event) this.serviceProvider.get(),
                (StackStore) this.dispatcherProvider.get()
        );
    }
}

/*
 * Produces a RouterBinder on each get() from a RibHost, an Event and a StackStore, taken from the
 * stored providers in that order, cast, and forwarded through create(). The Event is the type that
 * ServiceFactory in this package builds.
 */
package app.home;

import app.checkin.StackStore;
import rib.RibHost;

public final class StoreFactory implements dagger.internal.Factory<RouterBinder> {

    private final javax.inject.Provider<?> contextProvider;
    
    private final javax.inject.Provider<?> serviceProvider;
    
    private final javax.inject.Provider<?> dispatcherProvider;
    
    /**
     * Stores providers only; nothing is resolved until get().
     */
    public StoreFactory(final javax.inject.Provider<?> contextProvider, final javax.inject.Provider<?> serviceProvider, final javax.inject.Provider<?> dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }
    
    public static StoreFactory of(final javax.inject.Provider<?> contextProvider, final javax.inject.Provider<?> serviceProvider, final javax.inject.Provider<?> dispatcherProvider) {
        return new StoreFactory(contextProvider, serviceProvider, dispatcherProvider);
    }
    
    public static RouterBinder create(final RibHost contextProvider, final Event serviceProvider, final StackStore dispatcherProvider) {
        return new RouterBinder(contextProvider, serviceProvider, dispatcherProvider);
    }
    
    @Override
    public RouterBinder get() {
        // A provider yielding another type fails its cast with ClassCastException, and the
        // providers after it are not called.
        return create(
                (RibHost) this.contextProvider.get(),
                (Event) this.serviceProvider.get(),
                (StackStore) this.dispatcherProvider.get()
        );
    }
}

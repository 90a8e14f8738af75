/*
 * Produces a StackChildBinder on each get() from a RibHost, a HomeRouterComponent and a
 * StackStore, read from the stored providers in that order, cast, and forwarded through create().
 * The HomeRouterComponent is the type that RepositoryFactory in this package builds.
 */
package app.home;

import app.checkin.StackStore;
import rib.RibHost;

public final class PresenterFactory implements dagger.internal.Factory<StackChildBinder> {

    private final javax.inject.Provider<?> contextProvider;
    
    private final javax.inject.Provider<?> repositoryProvider;

    private final javax.inject.Provider<?> dispatcherProvider;

    public PresenterFactory(final javax.inject.Provider<?> contextProvider, javax.inject.Provider<?> repositoryProvider, final javax.inject.Provider<?> dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }
    
    public static PresenterFactory of(final javax.inject.Provider<?> contextProvider, final javax.inject.Provider<?> repositoryProvider, final javax.inject.Provider<?> dispatcherProvider) {
        return new PresenterFactory(contextProvider, repositoryProvider, dispatcherProvider);
    }
    
    /**
     * Usable directly when the three instances already exist; argument order matches the
     * StackChildBinder constructor.
     */
    public static StackChildBinder create(final RibHost contextProvider, final HomeRouterComponent repositoryProvider, final StackStore dispatcherProvider) {
        return new StackChildBinder(contextProvider, repositoryProvider, dispatcherProvider);
    }
    
    @Override
    public StackChildBinder get() {
        // A provider yielding another type makes its cast throw ClassCastException, and later
        // providers are not called.
        return create(
                (RibHost) this.contextProvider.get(),
                (HomeRouterComponent) this.repositoryProvider.get(),
                (StackStore) this.dispatcherProvider.get()
        );
    }
}

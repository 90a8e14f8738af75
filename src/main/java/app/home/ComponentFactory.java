/*
 * Supplies HomeComponent instances for dependency injection. The constructor and of() only store
 * seven providers. Each get() asks every provider for its value, casts it to the type create()
 * expects, and passes the results in the same order to the HomeComponent constructor. The
 * providers are held as Provider<?>, so a provider that yields the wrong type is caught only when
 * get() runs, as a ClassCastException. Nothing is cached here, so every get() builds a new
 * HomeComponent.
 */
package app.home;

import app.cache.CacheHolder;
import app.checkin.StackStore;
import rib.RibHost;

public final class ComponentFactory implements dagger.internal.Factory<HomeComponent> {

    /**
     * Providers are matched to create() parameters by position only. This one must yield a
     * RibHost, and the six after it, in declaration order, a HomeRouterComponent,
     * HomeOverlayRouter, SecondaryOverlayRouter, Event, CacheHolder and StackStore.
     */
    private final javax.inject.Provider<?> contextProvider;
    
    private final javax.inject.Provider<?> repositoryProvider;
    
    private final javax.inject.Provider<?> viewModelProvider;
    
    private final javax.inject.Provider<?> routeProvider;
    
    private final javax.inject.Provider<?> serviceProvider;

    private final javax.inject.Provider<?> clockProvider;

    private final javax.inject.Provider<?> dispatcherProvider;
    
    /**
     * Stores the providers without calling them, so no dependency is resolved before get().
     */
    public ComponentFactory(
            final javax.inject.Provider<?> contextProvider,
            final javax.inject.Provider<?> repositoryProvider,
            final javax.inject.Provider<?> viewModelProvider,
            final javax.inject.Provider<?> routeProvider,
            final javax.inject.Provider<?> serviceProvider,
            final javax.inject.Provider<?> clockProvider,
            final javax.inject.Provider<?> dispatcherProvider
    ) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.viewModelProvider = viewModelProvider;
        this.routeProvider = routeProvider;
        this.serviceProvider = serviceProvider;
        this.clockProvider = clockProvider;
        this.dispatcherProvider = dispatcherProvider;
    }
    
    public static ComponentFactory of(
            final javax.inject.Provider<?> contextProvider,
            final javax.inject.Provider<?> repositoryProvider,
            final javax.inject.Provider<?> viewModelProvider,
            final javax.inject.Provider<?> routeProvider,
            final javax.inject.Provider<?> serviceProvider,
            final javax.inject.Provider<?> clockProvider,
            final javax.inject.Provider<?> dispatcherProvider
    ) {
        return new ComponentFactory(
                contextProvider,
                repositoryProvider,
                viewModelProvider,
                routeProvider,
                serviceProvider,
                clockProvider,
                dispatcherProvider
        );
    }
    
    /**
     * Takes ready instances instead of providers; the arguments go to HomeComponent in exactly
     * this order.
     */
    public static HomeComponent create(
            final RibHost contextProvider,
            final HomeRouterComponent repositoryProvider,
            final HomeOverlayRouter viewModelProvider,
            final SecondaryOverlayRouter routeProvider,
            final Event serviceProvider,
            final CacheHolder clockProvider,
            final StackStore dispatcherProvider
    ) {
        return new HomeComponent(
                contextProvider,
                repositoryProvider,
                viewModelProvider,
                routeProvider,
                serviceProvider,
                clockProvider,
                dispatcherProvider
        );
    }
    
    @Override
    public HomeComponent get() {
        // Arguments are evaluated left to right, so contextProvider is asked first; if one
        // provider throws, the providers after it are not called.
        return create(
                (RibHost) contextProvider.get(),
                (HomeRouterComponent) repositoryProvider.get(),
                (HomeOverlayRouter) viewModelProvider.get(),
                (SecondaryOverlayRouter) routeProvider.get(),
                (Event) serviceProvider.get(),
                (CacheHolder) clockProvider.get(),
                (StackStore) dispatcherProvider.get()
        );
    }
}

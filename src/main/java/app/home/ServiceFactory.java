/*
 * Builds the Event that ComponentFactory and StoreFactory in this package take as input. get()
 * reads a RibHost, a ResourceManager and a WebPageComponentBuilder from the three stored
 * providers, casts them, and passes them through create() to the Event constructor, yielding a new
 * Event per call.
 */
package app.home;

import app.webpage2.WebPageComponentBuilder;
import core.resources.ResourceManager;
import rib.RibHost;

public final class ServiceFactory implements dagger.internal.Factory<Event> {

    private final javax.inject.Provider<?> contextProvider;
    
    /**
     * By position, storageProvider yields the ResourceManager and parserProvider the
     * WebPageComponentBuilder.
     */
    private final javax.inject.Provider<?> storageProvider;
    
    private final javax.inject.Provider<?> parserProvider;
    
    public ServiceFactory(
            final javax.inject.Provider<?> contextProvider,
            final javax.inject.Provider<?> storageProvider,
            final javax.inject.Provider<?> parserProvider
    ) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.parserProvider = parserProvider;
    }
    
    public static ServiceFactory of(
            final javax.inject.Provider<?> contextProvider,
            final javax.inject.Provider<?> storageProvider,
            final javax.inject.Provider<?> parserProvider
    ) {
        return new ServiceFactory(contextProvider, storageProvider, parserProvider);
    }
    
    public static Event create(
            final RibHost contextProvider,
            final ResourceManager storageProvider,
            final WebPageComponentBuilder parserProvider
    ) {
        return new Event(
                contextProvider,
                storageProvider,
                parserProvider
        );
    }
    
    @Override
    public Event get() {
        // Providers run left to right; a wrong-typed value throws ClassCastException and skips the
        // providers after it.
        return create(
                (RibHost) this.contextProvider.get(),
                (ResourceManager) this.storageProvider.get(),
                (WebPageComponentBuilder) this.parserProvider.get()
        );
    }
}

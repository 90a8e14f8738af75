package app.home;

import app.webpage2.WebPageComponentBuilder;
import core.resources.ResourceManager;
import rib.RibHost;

/**
 * Each get() builds a new Event from a RibHost, a ResourceManager and a WebPageComponentBuilder.
 */
public final class ServiceFactory implements k7.c_2 {

    private final B7.a_2 contextProvider;
    
    private final B7.a_2 storageProvider;
    
    private final B7.a_2 parserProvider;
    
    public ServiceFactory(
            final B7.a_2 contextProvider,
            final B7.a_2 storageProvider,
            final B7.a_2 parserProvider
    ) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.parserProvider = parserProvider;
    }
    
    public static ServiceFactory of(
            final B7.a_2 contextProvider,
            final B7.a_2 storageProvider,
            final B7.a_2 parserProvider
    ) {
        return new ServiceFactory(contextProvider, storageProvider, parserProvider);
    }
    
    /**
     * The names storageProvider and parserProvider carry a ResourceManager and a builder here.
     * Only position counts.
     */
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
        return create(
                (RibHost) this.contextProvider.get(),
                (ResourceManager) this.storageProvider.get(),
                (WebPageComponentBuilder) this.parserProvider.get()
        );
    }
}

/*
 * Builds the SecondaryOverlayRouter that ComponentFactory and ControllerFactory in this package
 * consume. get() takes a RibHost, a ScreenBuilder, a HistoryBuilder and a LoyaltyRootBuilder from
 * four stored providers, casts them, and passes them through create() to the
 * SecondaryOverlayRouter constructor, yielding a new router on each call.
 */
package app.home;

import app.loyalty.detail.LoyaltyRootBuilder;
import app.loyalty.history.HistoryBuilder;
import feature.screen.ScreenBuilder;
import rib.RibHost;

public final class RouteFactory implements dagger.internal.Factory<SecondaryOverlayRouter> {

    private final javax.inject.Provider<?> contextProvider;
    
    /**
     * By position, imageLoaderProvider yields the ScreenBuilder, mapperProvider the HistoryBuilder
     * and formatterProvider the LoyaltyRootBuilder.
     */
    private final javax.inject.Provider<?> imageLoaderProvider;
    
    private final javax.inject.Provider<?> mapperProvider;
    
    private final javax.inject.Provider<?> formatterProvider;
    
    public RouteFactory(
            final javax.inject.Provider<?> contextProvider,
            final javax.inject.Provider<?> imageLoaderProvider,
            final javax.inject.Provider<?> mapperProvider,
            final javax.inject.Provider<?> formatterProvider
    ) {
        this.contextProvider = contextProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.mapperProvider = mapperProvider;
        this.formatterProvider = formatterProvider;
    }
    
    public static RouteFactory of(
            final javax.inject.Provider<?> contextProvider,
            final javax.inject.Provider<?> imageLoaderProvider, 
            final javax.inject.Provider<?> mapperProvider,
            final javax.inject.Provider<?> formatterProvider
    ) {
        return new RouteFactory(contextProvider, imageLoaderProvider, mapperProvider, formatterProvider);
    }
    
    /**
     * Builds directly from ready builders; the order must match the SecondaryOverlayRouter
     * constructor.
     */
    public static SecondaryOverlayRouter create(
            final RibHost contextProvider,
            final ScreenBuilder imageLoaderProvider,
            final HistoryBuilder mapperProvider,
            final LoyaltyRootBuilder formatterProvider
    ) {
        return new SecondaryOverlayRouter(
                contextProvider,
                imageLoaderProvider,
                mapperProvider,
                formatterProvider
        );
    }
    
    @Override
    public SecondaryOverlayRouter get() {
        // A provider returning another type throws ClassCastException at its cast, before the
        // providers after it are asked.
        return create(
                (RibHost) this.contextProvider.get(),
                (ScreenBuilder) this.imageLoaderProvider.get(),
                (HistoryBuilder) this.mapperProvider.get(),
                (LoyaltyRootBuilder) this.formatterProvider.get()
        );
    }
}

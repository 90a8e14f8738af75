package app.home;

import app.di3.AppComponent;

/**
 * Each get() builds a new CheckoutRouterFactory from the AppComponent that hostProvider yields.
 */
public final class RouterFactory implements k7.c_2 {

    private final B7.a_2 hostProvider;
    
    public RouterFactory(final B7.a_2 hostProvider) {
        this.hostProvider = hostProvider;
    }
    
    public static RouterFactory of(final B7.a_2 hostProvider) {
        return new RouterFactory(hostProvider);
    }
    
    public static CheckoutRouterFactory create(final AppComponent hostProvider) {
        return new CheckoutRouterFactory(hostProvider);
    }
    
    @Override
    public CheckoutRouterFactory get() {
        return create((AppComponent) hostProvider.get());
    }
}

/*
 * Wraps one provider: get() casts its value to AppComponent, and create() wraps that in a new
 * CheckoutRouterFactory.
 */
package app.home;

import app.di3.AppComponent;

public final class RouterFactory implements dagger.internal.Factory<CheckoutRouterFactory> {

    private final javax.inject.Provider<?> hostProvider;
    
    public RouterFactory(final javax.inject.Provider<?> hostProvider) {
        this.hostProvider = hostProvider;
    }
    
    public static RouterFactory of(final javax.inject.Provider<?> hostProvider) {
        return new RouterFactory(hostProvider);
    }
    
    public static CheckoutRouterFactory create(final AppComponent hostProvider) {
        return new CheckoutRouterFactory(hostProvider);
    }
    
    @Override
    public CheckoutRouterFactory get() {
        // Throws ClassCastException if hostProvider yields anything other than an AppComponent.
        return create((AppComponent) hostProvider.get());
    }
}

/*
 * Dagger-style factory that builds a new ComponentBuilder from a Router on each get(). One static
 * create overload wraps a Router provider, and the other constructs the builder directly from a
 * Router.
 */
package app.history3;

import javax.inject.Provider;
import app.phone3.Router;
import dagger.internal.Factory;

public final class PresenterProvider implements Factory<ComponentBuilder> {
    private final Provider<Router> provider;

    public PresenterProvider(Provider<Router> provider) {
        this.provider = provider;
    }

    @Override
    public ComponentBuilder get() {
        return create(provider.get());
    }

    public static PresenterProvider create(Provider<Router> provider) {
        return new PresenterProvider(provider);
    }

    public static ComponentBuilder create(Router router) {
        return new ComponentBuilder(router);
    }
}

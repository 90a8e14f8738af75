/*
 * Dagger factory that builds a fresh AldaTiaNode on each get, reading the deps from its provider
 * at that moment, not when the factory is created.
 */
package app.aldatia;

import dagger.internal.Factory;
import draverio.DraveRioInputDeps;
import javax.inject.Provider;

/** Provides the recovery page's input page builder, over the page's graph as its deps. */
public final class AldaTiaDataSourceFactory implements Factory<AldaTiaNode> {
    /**
     * Held as a provider, so get is called on it for each node built.
     */
    private final Provider<? extends DraveRioInputDeps> depsProvider;

    private AldaTiaDataSourceFactory(Provider<? extends DraveRioInputDeps> depsProvider) {
        this.depsProvider = depsProvider;
    }

    @Override
    public AldaTiaNode get() {
        return newInstance(depsProvider.get());
    }

    public static AldaTiaDataSourceFactory create(Provider<? extends DraveRioInputDeps> depsProvider) {
        return new AldaTiaDataSourceFactory(depsProvider);
    }

    public static AldaTiaNode newInstance(DraveRioInputDeps deps) {
        return new AldaTiaNode(deps);
    }
}

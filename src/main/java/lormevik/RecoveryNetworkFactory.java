/*
 * Makes a new AldaTiaRouterFactory from the deps provider on each get(); create is the only way to
 * get a factory, since the constructor is private.
 */
package lormevik;

import dagger.internal.Factory;
import evvanix.DraveRioDeps;
import javax.inject.Provider;

/** Provides the recovery page's card selection page builder, over the page's graph as its deps. */
public final class RecoveryNetworkFactory implements Factory<AldaTiaRouterFactory> {
    /**
     * The wildcard lets a provider of any DraveRioDeps subtype be passed in.
     */
    private final Provider<? extends DraveRioDeps> depsProvider;

    private RecoveryNetworkFactory(Provider<? extends DraveRioDeps> depsProvider) {
        this.depsProvider = depsProvider;
    }

    @Override
    public AldaTiaRouterFactory get() {
        return newInstance(depsProvider.get());
    }

    public static RecoveryNetworkFactory create(Provider<? extends DraveRioDeps> depsProvider) {
        return new RecoveryNetworkFactory(depsProvider);
    }

    /**
     * Builds a router factory directly from a deps object, without a provider.
     */
    public static AldaTiaRouterFactory newInstance(DraveRioDeps deps) {
        return new AldaTiaRouterFactory(deps);
    }
}

/*
 * Dagger factory for the recovery page's node: create keeps four providers, and each get pulls one
 * value from each and hands them to newInstance, which constructs a new DraveRioNode. newInstance
 * can also be called with ready values, bypassing the providers.
 */
package draverio;

import app.cache.CacheHolder;
import app.draverio.DraveRioNode;
import app.draverio.DraveRioRouter;
import dagger.internal.Factory;
import javax.inject.Provider;
import loyaltycard.recovery.LoyaltyCardRecoveryStore;
import rib.RibHost;

/** Provides the recovery page's node over its router, connector and store. */
public final class DraveRioRibFactory implements Factory<DraveRioNode> {
    /**
     * The wildcard types let providers of subtypes be passed in; any sharing of the values comes
     * from those providers, not from this class.
     */
    private final Provider<? extends RibHost> buildContextProvider;

    private final Provider<? extends DraveRioRouter> routerProvider;

    private final Provider<? extends CacheHolder> connectorProvider;

    private final Provider<? extends LoyaltyCardRecoveryStore> storeProvider;

    private DraveRioRibFactory(Provider<? extends RibHost> buildContextProvider, Provider<? extends DraveRioRouter> routerProvider, Provider<? extends CacheHolder> connectorProvider, Provider<? extends LoyaltyCardRecoveryStore> storeProvider) {
        this.buildContextProvider = buildContextProvider;
        this.routerProvider = routerProvider;
        this.connectorProvider = connectorProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public DraveRioNode get() {
        // Every get builds a new node, calling the providers in the order host, router, connector,
        // store.
        return newInstance(buildContextProvider.get(), routerProvider.get(), connectorProvider.get(), storeProvider.get());
    }

    public static DraveRioRibFactory create(Provider<? extends RibHost> buildContextProvider, Provider<? extends DraveRioRouter> routerProvider, Provider<? extends CacheHolder> connectorProvider, Provider<? extends LoyaltyCardRecoveryStore> storeProvider) {
        return new DraveRioRibFactory(buildContextProvider, routerProvider, connectorProvider, storeProvider);
    }

    public static DraveRioNode newInstance(RibHost buildContext, DraveRioRouter router, CacheHolder connector, LoyaltyCardRecoveryStore store) {
        return new DraveRioNode(buildContext, router, connector, store);
    }
}

/*
 * Dagger factory for RouterComponent: create keeps three providers, and each get reads the host,
 * router and store from them and builds a new RouterComponent through newInstance.
 */
package draverio;

import app.draverio.DraveRioRouter;
import app.draverio.RouterComponent;
import dagger.internal.Factory;
import javax.inject.Provider;
import loyaltycard.recovery.LoyaltyCardRecoveryStore;
import rib.RibHost;

/** Provides the recovery page's store-router plugin: the store's steps move the router, the pages' outputs go to the store. */
public final class ExportTarget implements Factory<RouterComponent> {
    /**
     * Whether the host, router and store are shared between gets depends only on the providers
     * passed to create.
     */
    private final Provider<? extends RibHost> buildContextProvider;

    private final Provider<? extends DraveRioRouter> routerProvider;

    private final Provider<? extends LoyaltyCardRecoveryStore> storeProvider;

    private ExportTarget(Provider<? extends RibHost> buildContextProvider, Provider<? extends DraveRioRouter> routerProvider, Provider<? extends LoyaltyCardRecoveryStore> storeProvider) {
        this.buildContextProvider = buildContextProvider;
        this.routerProvider = routerProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public RouterComponent get() {
        // A new RouterComponent each time; nothing is cached here, so a caller that needs one
        // instance must wrap this factory in a memoizing provider.
        return newInstance(buildContextProvider.get(), routerProvider.get(), storeProvider.get());
    }

    public static ExportTarget create(Provider<? extends RibHost> buildContextProvider, Provider<? extends DraveRioRouter> routerProvider, Provider<? extends LoyaltyCardRecoveryStore> storeProvider) {
        return new ExportTarget(buildContextProvider, routerProvider, storeProvider);
    }

    public static RouterComponent newInstance(RibHost buildContext, DraveRioRouter router, LoyaltyCardRecoveryStore store) {
        return new RouterComponent(buildContext, router, store);
    }
}

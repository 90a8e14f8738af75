/*
 * Dagger factory storing four providers: RibHost, the settings router, CacheHolder and
 * ProviderContract. Each get() resolves them in that order and passes them to newInstance.
 */
package app.presenter;

import javax.inject.Provider;
import app.cache.CacheHolder;
import rib.RibHost;
import app.cashback.ProviderContract;
import dagger.internal.Factory;

/**
 * Builds a new BralaRoSettingsNode on every get(), asking all four providers again each time.
 */
public final class CoordinatorFactory implements Factory<BralaRoSettingsNode> {
    private final Provider<RibHost> coordinatorProvider;
    /**
     * Holds the CacheHolder provider, the third argument, despite the field name.
     */
    private final Provider<CacheHolder> dispatcherProvider;
    private final Provider<BralaRoSettingsRouter> managerProvider;
    /**
     * Holds the ProviderContract provider, the fourth argument.
     */
    private final Provider<ProviderContract> routerProvider;

    /**
     * The constructor takes the router second and the CacheHolder third; newInstance and get()
     * follow the same sequence.
     */
    public CoordinatorFactory(Provider<RibHost> provider, Provider<BralaRoSettingsRouter> provider2, Provider<CacheHolder> provider3, Provider<ProviderContract> provider4) {
        this.coordinatorProvider = provider;
        this.managerProvider = provider2;
        this.dispatcherProvider = provider3;
        this.routerProvider = provider4;
    }

    public static CoordinatorFactory of(Provider<RibHost> provider, Provider<BralaRoSettingsRouter> provider2, Provider<CacheHolder> provider3, Provider<ProviderContract> provider4) {
        return new CoordinatorFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Builds the node from ready values in the same order, so a caller with all four objects can
     * skip the providers.
     */
    public static BralaRoSettingsNode newInstance(RibHost cashbackCoordinator, BralaRoSettingsRouter cashbackManager, CacheHolder cashbackDispatcher, ProviderContract cashbackRouter) {
        return new BralaRoSettingsNode(cashbackCoordinator, cashbackManager, cashbackDispatcher, cashbackRouter);
    }

    @Override
    public BralaRoSettingsNode get() {
        // Arguments are evaluated left to right, so the first provider that throws stops the call,
        // and the providers after it are never asked.
        return newInstance(this.coordinatorProvider.get(), this.managerProvider.get(), this.dispatcherProvider.get(), this.routerProvider.get());
    }
}

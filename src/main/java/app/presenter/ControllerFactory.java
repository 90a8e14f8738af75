/*
 * Dagger factory holding three providers. Each get() resolves them in constructor order and passes
 * the values to newInstance, which builds the component.
 */
package app.presenter;

import javax.inject.Provider;
import rib.RibHost;
import app.cashback.ProviderContract;
import dagger.internal.Factory;

/**
 * Creates a new RouterComponent per get() from the RibHost, BralaRoSettingsRouter and
 * ProviderContract providers.
 */
public final class ControllerFactory implements Factory<RouterComponent> {
    private final Provider<RibHost> coordinatorProvider;
    /**
     * Supplies the ProviderContract, the third argument, despite the field name.
     */
    private final Provider<ProviderContract> dispatcherProvider;
    private final Provider<BralaRoSettingsRouter> managerProvider;

    /**
     * Order is RibHost, router, ProviderContract; newInstance and get() use the same order.
     */
    public ControllerFactory(Provider<RibHost> provider, Provider<BralaRoSettingsRouter> provider2, Provider<ProviderContract> provider3) {
        this.coordinatorProvider = provider;
        this.managerProvider = provider2;
        this.dispatcherProvider = provider3;
    }

    public static ControllerFactory of(Provider<RibHost> provider, Provider<BralaRoSettingsRouter> provider2, Provider<ProviderContract> provider3) {
        return new ControllerFactory(provider, provider2, provider3);
    }

    public static RouterComponent newInstance(RibHost cashbackCoordinator, BralaRoSettingsRouter cashbackManager, ProviderContract cashbackDispatcher) {
        return new RouterComponent(cashbackCoordinator, cashbackManager, cashbackDispatcher);
    }

    @Override
    public RouterComponent get() {
        // Arguments are resolved left to right, so a provider that throws stops the ones after it,
        // and every call resolves all of them again.
        return newInstance(this.coordinatorProvider.get(), this.managerProvider.get(), this.dispatcherProvider.get());
    }
}

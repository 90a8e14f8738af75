/*
 * Dagger factory that stores four providers: RibHost, ChangePhoneBuilder, the settings component
 * factory and SyncOptions. On each get() it resolves them in that order and constructs the router
 * through newInstance.
 */
package app.presenter;

import javax.inject.Provider;
import rib.RibHost;
import tax.cashback.changephone.ChangePhoneBuilder;
import bralaro.BralaRoSettingsComponentFactory;
import dagger.internal.Factory;

/**
 * Builds a BralaRoSettingsRouter on each get(). The SyncOptions it receives comes from its own
 * provider, so its enabled flag is whatever that provider supplies.
 */
public final class AccountFactory implements Factory<BralaRoSettingsRouter> {
    private final Provider<RibHost> coordinatorProvider;
    /**
     * Supplies the BralaRoSettingsComponentFactory, the third argument, despite the field name.
     */
    private final Provider<BralaRoSettingsComponentFactory> dispatcherProvider;
    private final Provider<ChangePhoneBuilder> managerProvider;
    /**
     * Holds the SyncOptions provider, the fourth and last argument.
     */
    private final Provider<SyncOptions> routerProvider;

    /**
     * Parameter order here must match newInstance and the order get() reads the fields; the fields
     * are assigned by type, not by position.
     */
    public AccountFactory(Provider<RibHost> provider, Provider<ChangePhoneBuilder> provider2, Provider<BralaRoSettingsComponentFactory> provider3, Provider<SyncOptions> provider4) {
        this.coordinatorProvider = provider;
        this.managerProvider = provider2;
        this.dispatcherProvider = provider3;
        this.routerProvider = provider4;
    }

    public static AccountFactory of(Provider<RibHost> provider, Provider<ChangePhoneBuilder> provider2, Provider<BralaRoSettingsComponentFactory> provider3, Provider<SyncOptions> provider4) {
        return new AccountFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Builds the router from ready values in the same four-argument order, bypassing the
     * providers.
     */
    public static BralaRoSettingsRouter newInstance(RibHost cashbackCoordinator, ChangePhoneBuilder cashbackManager, BralaRoSettingsComponentFactory cashbackDispatcher, SyncOptions cashbackRouter) {
        return new BralaRoSettingsRouter(cashbackCoordinator, cashbackManager, cashbackDispatcher, cashbackRouter);
    }

    @Override
    public BralaRoSettingsRouter get() {
        // Arguments are evaluated left to right, so if any provider throws, the providers after it
        // are not asked and no router is returned.
        return newInstance(this.coordinatorProvider.get(), this.managerProvider.get(), this.dispatcherProvider.get(), this.routerProvider.get());
    }
}

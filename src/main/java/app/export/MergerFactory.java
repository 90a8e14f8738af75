/*
 * Dagger factory that keeps three providers and, on each get(), resolves them in constructor order
 * and hands the values to newInstance, which constructs the navigation component.
 */
package app.export;

import javax.inject.Provider;
import rib.RibHost;
import app.card.state.AltaNoListComponent;
import dagger.internal.Factory;

/**
 * Builds a StackNavigationComponent per get() from a RibHost, the AltaNoRouter and the list
 * component.
 */
public final class MergerFactory implements Factory<StackNavigationComponent> {
    /**
     * Supplies the RibHost, the first argument to both the constructor and newInstance.
     */
    private final Provider<RibHost> componentProvider;
    private final Provider<AltaNoListComponent> listComponentProvider;
    private final Provider<AltaNoRouter> managerProvider;

    /**
     * Order is host, router, list component; get() reads managerProvider second to match this
     * order, so keep both in step.
     */
    public MergerFactory(Provider<RibHost> provider, Provider<AltaNoRouter> provider2, Provider<AltaNoListComponent> provider3) {
        this.componentProvider = provider;
        this.managerProvider = provider2;
        this.listComponentProvider = provider3;
    }

    public static MergerFactory of(Provider<RibHost> provider, Provider<AltaNoRouter> provider2, Provider<AltaNoListComponent> provider3) {
        return new MergerFactory(provider, provider2, provider3);
    }

    public static StackNavigationComponent newInstance(RibHost panelComponent, AltaNoRouter panelManager, AltaNoListComponent altaNoListComponent) {
        return new StackNavigationComponent(panelComponent, panelManager, altaNoListComponent);
    }

    @Override
    public StackNavigationComponent get() {
        // Arguments are evaluated left to right, so a failing provider stops the ones after it,
        // and each call asks every provider again.
        return newInstance(this.componentProvider.get(), this.managerProvider.get(), this.listComponentProvider.get());
    }
}

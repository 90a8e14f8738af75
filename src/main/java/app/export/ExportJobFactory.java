/*
 * Dagger factory that stores four providers and, on each get(), resolves them and passes the
 * values through the static newInstance. Fields are declared in a different order from the
 * constructor, but get() and newInstance both follow constructor order: host, router, Dispatcher,
 * list component.
 */
package app.export;

import javax.inject.Provider;
import rib.RibHost;
import app.cache.Dispatcher;
import app.card.state.AltaNoListComponent;
import dagger.internal.Factory;

/**
 * Builds a AltaNoNode per get() from the host, router, Dispatcher and list component
 * providers.
 */
public final class ExportJobFactory implements Factory<AltaNoNode> {
    private final Provider<RibHost> coordinatorProvider;
    private final Provider<Dispatcher> dispatcherProvider;
    private final Provider<AltaNoListComponent> altaNoListComponentProvider;
    private final Provider<AltaNoRouter> managerProvider;

    /**
     * Parameter order here is host, router, Dispatcher, list component, and it must stay in step
     * with newInstance and with the order get() reads the fields.
     */
    public ExportJobFactory(Provider<RibHost> provider, Provider<AltaNoRouter> provider2, Provider<Dispatcher> provider3, Provider<AltaNoListComponent> provider4) {
        this.coordinatorProvider = provider;
        this.managerProvider = provider2;
        this.dispatcherProvider = provider3;
        this.altaNoListComponentProvider = provider4;
    }

    public static ExportJobFactory of(Provider<RibHost> provider, Provider<AltaNoRouter> provider2, Provider<Dispatcher> provider3, Provider<AltaNoListComponent> provider4) {
        return new ExportJobFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Builds the node straight from ready values, so a caller that already holds all four objects
     * can skip the providers.
     */
    public static AltaNoNode newInstance(RibHost sceneCoordinator, AltaNoRouter sceneManager, Dispatcher sceneDispatcher, AltaNoListComponent altaNoListComponent) {
        return new AltaNoNode(sceneCoordinator, sceneManager, sceneDispatcher, altaNoListComponent);
    }

    @Override
    public AltaNoNode get() {
        // Java evaluates these arguments left to right, so if one provider throws, the providers
        // after it are never asked and no node is built.
        return newInstance(this.coordinatorProvider.get(), this.managerProvider.get(), this.dispatcherProvider.get(), this.altaNoListComponentProvider.get());
    }
}

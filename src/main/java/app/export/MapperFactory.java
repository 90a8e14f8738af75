/*
 * Dagger factory that pairs a RibHost provider with a CardNumberBuilder provider and returns a new
 * AltaNoRouter from each get().
 */
package app.export;

import javax.inject.Provider;
import rib.RibHost;
import app.detail.di.CardNumberBuilder;
import dagger.internal.Factory;

/**
 * Builds a AltaNoRouter per get(). RibHost comes first and CardNumberBuilder second, in the
 * constructor, in newInstance and in get().
 */
public final class MapperFactory implements Factory<AltaNoRouter> {
    /**
     * Holds the CardNumberBuilder provider, the second constructor argument, even though the field
     * name suggests otherwise.
     */
    private final Provider<CardNumberBuilder> coordinatorProvider;
    private final Provider<RibHost> managerProvider;

    public MapperFactory(Provider<RibHost> provider, Provider<CardNumberBuilder> provider2) {
        this.managerProvider = provider;
        this.coordinatorProvider = provider2;
    }

    public static MapperFactory of(Provider<RibHost> provider, Provider<CardNumberBuilder> provider2) {
        return new MapperFactory(provider, provider2);
    }

    public static AltaNoRouter newInstance(RibHost panelManager, CardNumberBuilder panelCoordinator) {
        return new AltaNoRouter(panelManager, panelCoordinator);
    }

    @Override
    public AltaNoRouter get() {
        // managerProvider, the RibHost source, is resolved first; if it throws, the
        // CardNumberBuilder provider is never asked.
        return newInstance(this.managerProvider.get(), this.coordinatorProvider.get());
    }
}

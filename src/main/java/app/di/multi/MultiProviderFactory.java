/*
 * Builds an AltaNoListComponent by passing a RibHost, CardNumberHolder, NorviTecMiddleware and
 * StoreFactory to AltaNoStoreFactory. An instance keeps four providers. Each get resolves all four
 * again, casts them and hands them to the static provide, so no component is cached here. The
 * static create wraps providers in a new factory, while provide can be called directly with
 * resolved values.
 */
package app.di.multi;

import app.card.state.NorviTecMiddleware;
import app.card.state.AltaNoListComponent;
import app.export.CardNumberHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

/** Factory providing the {@link AltaNoListComponent}. */
public final class MultiProviderFactory implements Factory {
    /**
     * The order is fixed: the four providers supply RibHost, LoyaltyState, NorviTecMiddleware and
     * StoreFactory, in that order.
     */
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;
    private final Provider fourthProvider;

    public MultiProviderFactory(
            Provider a, Provider b, Provider c, Provider d) {
        this.firstProvider = a;
        this.secondProvider = b;
        this.thirdProvider = c;
        this.fourthProvider = d;
    }

    /**
     * A null from AltaNoListFactory becomes a NullPointerException instead of a null
     * component.
     */
    public static AltaNoListComponent provide(
            RibHost host, CardNumberHolder state, NorviTecMiddleware ws, StoreFactory cfg) {
        return Preconditions.checkNotNullFromProvides(
                AltaNoStoreFactory.INSTANCE.create(host, state, ws, cfg));
    }

    public static MultiProviderFactory create(Provider a, Provider b, Provider c, Provider d) {
        return new MultiProviderFactory(a, b, c, d);
    }

    @Override
    public AltaNoListComponent get() {
        // The second provider is cast to CardNumberHolder, and any other type fails here with
        // ClassCastException before AltaNoStoreFactory is reached.
        return provide(
                (RibHost) firstProvider.get(),
                (CardNumberHolder) secondProvider.get(),
                (NorviTecMiddleware) thirdProvider.get(),
                (StoreFactory) fourthProvider.get());
    }
}

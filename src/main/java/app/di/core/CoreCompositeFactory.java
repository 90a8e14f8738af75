/*
 * Builds a DashboardListener by passing a RibHost, NorviTecViewModel, PhoneDataInput and
 * StoreFactory to SubscriptionStoreFactory. An instance keeps four providers, and each get
 * resolves all four, casts them and calls the static create. The four-value create can also be
 * called directly with resolved objects. A null result from SubscriptionStoreFactory becomes a
 * NullPointerException through checkNotNullFromProvides rather than reaching the caller.
 */
package app.di.core;

import app.di.factories.PhoneDataInput;
import app.personaldata.DashboardListener;
import app.personaldata.NorviTecViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

/**
 * Core composite factory wiring Provider instances.
 */
public final class CoreCompositeFactory implements Factory {

    /**
     * The order is fixed: these supply RibHost, NorviTecViewModel, PhoneDataInput and
     * StoreFactory, and get casts them in that order.
     */
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;
    private final Provider fourthProvider;

    public CoreCompositeFactory(
            Provider r,
            Provider v,
            Provider a,
            Provider c) {
        this.firstProvider = r;
        this.secondProvider = v;
        this.thirdProvider = a;
        this.fourthProvider = c;
    }

    /**
     * Overloaded with the provider-taking create; Java chooses between the two by argument types,
     * so passing providers here would not compile.
     */
    public static DashboardListener create(
            RibHost ribBuilder,
            NorviTecViewModel tokenProvider,
            PhoneDataInput factory,
            StoreFactory storeFactory) {
        return Preconditions.checkNotNullFromProvides(
                SubscriptionStoreFactory.INSTANCE.create(ribBuilder, tokenProvider, factory, storeFactory));
    }

    public static CoreCompositeFactory create(
            Provider r,
            Provider v,
            Provider p,
            Provider s) {
        return new CoreCompositeFactory(r, v, p, s);
    }

    @Override
    public DashboardListener get() {
        // Every get asks each provider again, so this factory caches no listener of its own.
        return CoreCompositeFactory.create(
                (RibHost) firstProvider.get(),
                (NorviTecViewModel) secondProvider.get(),
                (PhoneDataInput) thirdProvider.get(),
                (StoreFactory) fourthProvider.get());
    }
}

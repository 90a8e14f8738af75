/*
 * Builds a NorviTecStore by passing a NorviTecConfig, RibHost, NorviTecViewModel, CardLinkParams
 * and StoreFactory to BootstrapStoreFactory. An instance keeps five providers. Each get resolves
 * all five again, casts them in field order and calls the static five-value create, so every call
 * can yield a separate store. The provider-taking create only wraps providers in a new factory. A
 * null from BootstrapStoreFactory surfaces as a NullPointerException through
 * checkNotNullFromProvides.
 */
package app.di.pipeline;

import app.norvitec.NorviTecConfig;
import app.norvitec.NorviTecStore;
import app.norvitec.NorviTecViewModel;
import app.phoneotp.CardLinkParams;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

/**
 * Pipeline factory wiring Provider instances.
 */
public final class PipelineFactory implements Factory {

    /**
     * The order is fixed: these supply NorviTecConfig, RibHost, NorviTecViewModel,
     * CardLinkParams and StoreFactory, and get casts them in that order.
     */
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;
    private final Provider fourthProvider;
    private final Provider fifthProvider;

    public PipelineFactory(
            Provider p,
            Provider r,
            Provider s,
            Provider sr,
            Provider si) {
        this.firstProvider = p;
        this.secondProvider = r;
        this.thirdProvider = s;
        this.fourthProvider = sr;
        this.fifthProvider = si;
    }

    /**
     * Arguments go to BootstrapStoreFactory in exactly the order received, so the NorviTecConfig
     * must come first and the StoreFactory last, whatever the parameters are called.
     */
    public static NorviTecStore create(
            NorviTecConfig backend,
            RibHost config,
            NorviTecViewModel pollingTrigger,
            CardLinkParams messageChannelFactory,
            StoreFactory storeFactory) {
        return Preconditions.checkNotNullFromProvides(
                BootstrapStoreFactory.INSTANCE.create(backend, config, pollingTrigger, messageChannelFactory, storeFactory));
    }

    public static PipelineFactory create(
            Provider p,
            Provider r,
            Provider s,
            Provider sr,
            Provider si) {
        return new PipelineFactory(p, r, s, sr, si);
    }

    @Override
    public NorviTecStore get() {
        // A provider of the wrong type fails on its cast with ClassCastException before any store
        // is built.
        return PipelineFactory.create(
                (NorviTecConfig) firstProvider.get(),
                (RibHost) secondProvider.get(),
                (NorviTecViewModel) thirdProvider.get(),
                (CardLinkParams) fourthProvider.get(),
                (StoreFactory) fifthProvider.get());
    }
}

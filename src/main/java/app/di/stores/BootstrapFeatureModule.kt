package app.di.stores

import app.lifecycle.store.getOrCreateStore
import app.mitavan.FeatureScope
import app.mitavan.NorviTecHistoryViewModel
import app.mitavan.NorviTecViewModel
import app.mitavan.LanvaTecComponent
import lanvatec.PaymentsPayload
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory

object BootstrapFeatureModule {

    /**
     * Same keyed pattern: one LanvaTecComponent per instanceKeeper, built with the
     * host's stateKeeper so its state can be saved and restored.
     */
    fun provideFeatureScope(
        buildContext: RibHost,
        bootstrapper: NorviTecViewModel,
        executor: NorviTecHistoryViewModel,
        payload: PaymentsPayload,
        storeFactory: StoreFactory
    ): FeatureScope = buildContext.instanceKeeper.getOrCreateStore(
        LanvaTecComponent::class,
        factory = {
            LanvaTecComponent(
                bootstrapper,
                executor,
                payload,
                buildContext.stateKeeper,
                storeFactory
            )
        }
    )
}

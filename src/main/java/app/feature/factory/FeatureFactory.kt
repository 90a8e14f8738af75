/*
 * Gives the bralaro settings menu as an ApiService by asking the host's instance keeper for a
 * store keyed by the component class. It supplies a builder that wires the executor, payload, host
 * state keeper, store factory and support into a new component.
 */
package app.feature.factory

import app.lifecycle.store.getOrCreateStore
import feature.bralaro.ApiService
import feature.bralaro.BralaRoActor
import feature.bralaro.BralaRoSettingsMenuComponent
import rib.RibHost
import com.arkivanov.mvikotlin.core.store.StoreFactory
import support.TaxCashbackSupport
import bralaro.BralaRoSettingsParams

object FeatureFactory {

    fun createFeature(
        buildContext: RibHost,
        executor: BralaRoActor,
        payload: BralaRoSettingsParams,
        storeFactory: StoreFactory,
        bralaRoSupport: TaxCashbackSupport,
    ): ApiService {
        // The class reference is the key. The lambda builds the instance and takes the state
        // keeper from the same host.
        return buildContext.instanceKeeper.getOrCreateStore(BralaRoSettingsMenuComponent::class,) {
            BralaRoSettingsMenuComponent(
                executor,
                payload,
                buildContext.stateKeeper,
                storeFactory,
                bralaRoSupport
            )
        }
    }
}

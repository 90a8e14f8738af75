/*
 * Builds the card-order store for a host through InstanceKeeperStores.getOrCreate, using the
 * host's instanceKeeper and the CardOrderComponent class.
 */
package otp.feature.plain

import app.lifecycle.store.InstanceKeeperStores
import cardorder.CardOrderBootstrapper
import cardorder.CardOrderComponent
import cardorder.CardOrderExecutor
import cardorder.ExportTarget
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

internal object OtpFeatureFactoryPlain {
    fun createFeature(
        bootstrapper: CardOrderBootstrapper,
        buildContext: RibHost,
        executor: CardOrderExecutor,
        storeFactory: StoreFactory
    ): ExportTarget = InstanceKeeperStores.getOrCreate(
        buildContext.instanceKeeper,
        CardOrderComponent::class
    ) {
        // Runs inside the factory lambda and adds the host's stateKeeper to the given
        // bootstrapper, executor and store factory.
        CardOrderComponent(
            bootstrapper,
            executor,
            buildContext.stateKeeper,
            storeFactory
        )
    }
}

/*
 * Supplies a PinCodeCreationComponent for a rib host by passing the host's instanceKeeper, the
 * PinCodeCreationStoreComponent class and a builder to InstanceKeeperStores.getOrCreate.
 */
package feature.bankcard.di

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.InstanceKeeperStores
import app.pincode3.PinCodeCreationComponent
import app.pincode3.PinCodeCreationStoreComponent
import app.pincode3.PinCodeExecutor
import rib.RibHost

object CardStoreInjector {
    fun createStore(
        buildContext: RibHost,
        executor: PinCodeExecutor,
        storeFactory: StoreFactory
    ): PinCodeCreationComponent = InstanceKeeperStores.getOrCreate(
        buildContext.instanceKeeper,
        PinCodeCreationStoreComponent::class
    ) {
        // The builder wires in the host's stateKeeper alongside the given executor and store
        // factory.
        PinCodeCreationStoreComponent(
            executor = executor,
            stateKeeper = buildContext.stateKeeper,
            storeFactory = storeFactory
        )
    }
}

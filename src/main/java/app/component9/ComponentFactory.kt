package app.component9

import addcard.store.AddCardComponent
import addcard.store.AddCardExecutor
import addcard.store.StoreExecutor
import app.lifecycle.store.InstanceKeeperStores
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.phone.flow.PhoneNumber
import rib.RibHost

internal object ComponentFactory {

    fun create(
        buildContext: RibHost,
        executor: AddCardExecutor,
        payload: PhoneNumber,
        storeFactory: StoreFactory
    ): StoreExecutor {
        // The store is looked up by the lifecycle and the AddCardComponent class; the cast throws
        // ClassCastException if the built component is not a StoreExecutor.
        return InstanceKeeperStores.getOrCreate(buildContext.instanceKeeper, AddCardComponent::class) {
            AddCardComponent(
                executor = executor,
                payload = payload,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory
            )
        } as StoreExecutor
    }
}

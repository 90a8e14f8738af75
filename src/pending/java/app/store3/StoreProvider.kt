package app.store3

import app.changephone4.ChangePhoneNumberExecutor
import app.changephone4.ChangePhoneNumberStore
import app.changephone4.Component
import app.lifecycle.store.getOrCreate
import app.mvi.StoreFactory
import loyalty.phone.CardNumber
import rib.RibHost

object StoreProvider {
    fun create(buildContext: RibHost, executor: ChangePhoneNumberExecutor, payload: CardNumber, storeFactory: StoreFactory): Component {
        val componentContext = buildContext.getLifecycle()
        val key = ChangePhoneNumberStore::class

        // Keyed by the store class, so this lifecycle holds at most one such store. When one is
        // already there, the arguments passed here are not used for it.
        return componentContext.getOrCreate(key) {
            ChangePhoneNumberStore(
                executor = executor,
                payload = payload,
                instanceKeeper = buildContext.getInstanceKeeper(),
                storeFactory = storeFactory
            )
        }
    }
}

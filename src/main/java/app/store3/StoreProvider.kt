/*
 * Obtains the change-phone-number store from the host's instance keeper, building it from the
 * given executor, card number, state keeper and store factory only when getOrCreateStore invokes
 * the factory lambda.
 */
package app.store3

import app.changephone4.ChangePhoneNumberExecutor
import app.changephone4.ChangePhoneNumberStore
import app.changephone4.Component
import app.lifecycle.store.getOrCreateStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import loyalty.phone.CardNumber
import rib.RibHost

object StoreProvider {
    fun create(buildContext: RibHost, executor: ChangePhoneNumberExecutor, payload: CardNumber, storeFactory: StoreFactory): Component {
        val componentContext = buildContext.instanceKeeper
        // The store class itself is the key, so every call under one instance keeper uses this
        // same key.
        val key = ChangePhoneNumberStore::class

        return componentContext.getOrCreateStore(key) {
            ChangePhoneNumberStore(
                executor = executor,
                payload = payload,
                stateKeeper = buildContext.stateKeeper,
                storeFactory = storeFactory
            )
        }
    }
}

/*
 * Fetches a CardCreatePhoneInputController from the host's instance keeper through
 * InstanceKeeperStores.getOrCreate, passing a factory that builds one from the given store, phone
 * number source support, the host's state keeper and the store factory.
 */
package app.phone2

import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.InstanceKeeperStores
import app.phoneverify.CardCreatePhoneInputController
import app.phoneverify.PhoneVerificationStore
import app.phoneverify.ScreenComponent
import rib.RibHost
import support.PhoneNumberSourceSupport

internal object PhoneSourceProvider {
    fun create(
        buildContext: RibHost,
        executor: PhoneVerificationStore,
        phoneNumberSourceSupport: PhoneNumberSourceSupport,
        storeFactory: StoreFactory
    ): ScreenComponent {
        // The controller class is the lookup key for getOrCreate, and the result is returned as a
        // ScreenComponent.
        var storeClass = CardCreatePhoneInputController::class
        return buildContext.instanceKeeper.let {
            InstanceKeeperStores.getOrCreate(it, storeClass) {
                // The factory only captures its inputs, so they are used only if getOrCreate
                // invokes it.
                return@getOrCreate CardCreatePhoneInputController(
                    executor,
                    phoneNumberSourceSupport,
                    buildContext.stateKeeper,
                    storeFactory
                )
            }
        }
    }
}

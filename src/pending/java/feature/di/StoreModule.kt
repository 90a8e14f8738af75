/*
 * Builds the phone-number OTP controller and an event channel. The controller is obtained through
 * InstanceKeeperStores, keyed by the host lifecycle and the controller class.
 */
package feature.di

import app.cardverify.PhoneChangeRequest
import app.lifecycle.store.InstanceKeeperStores
import app.loyalty.enrol.ChangePhoneNumberOtpComponent
import app.loyalty.enrol.ChangePhoneNumberOtpController
import app.loyalty.enrol.NorviTecMiddleware
import app.loyalty.enrol.OtpTimerViewModel
import com.arkivanov.mvikotlin.core.store.StoreFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import rib.RibHost

object StoreModule {
    fun createStore(
        bootstrapper: OtpTimerViewModel,
        buildContext: RibHost,
        executor: NorviTecMiddleware,
        payload: PhoneChangeRequest,
        storeFactory: StoreFactory,
    ): ChangePhoneNumberOtpComponent {
        // The creation lambda passes the host's instance keeper into the controller along with the
        // injected parts.
        return InstanceKeeperStores.getOrCreate(buildContext.lifecycle, ChangePhoneNumberOtpController::class) {
            ChangePhoneNumberOtpController(bootstrapper, executor, payload, buildContext.instanceKeeper, storeFactory)
        }
    }

    /**
     * Default capacity with DROP_OLDEST gives a one-slot buffer: sends never suspend, and a newer
     * event replaces one not yet received.
     */
    fun createEventChannel(): Channel<Any> = Channel(
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
}

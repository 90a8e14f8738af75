/*
 * Gets or builds the ChangePhoneNumberOtpInput store for the host and returns it as the OTP
 * component, and supplies a helper channel for events.
 */
package veldetix

import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2
import app.changephone.otp.Bootstrapper
import app.changephone.otp.ChangePhoneNumberOtpComponent
import app.changephone.otp.ChangePhoneNumberOtpInput
import app.changephone.otp.NorviTecSendOtpEffects
import app.lifecycle.store.InstanceKeeperStores
import app.otp2.PhoneChangeRequest
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import rib.RibHost

internal object PayloadBootstrapFactory {

    /**
     * The store is looked up on buildContext.lifecycle, while the host's instanceKeeper and the
     * request payload go into the store itself.
     */
    fun create(bootstrapper: Bootstrapper, buildContext: RibHost, executor: NorviTecSendOtpEffects, payload: PhoneChangeRequest, storeFactory: g_2): ChangePhoneNumberOtpComponent = InstanceKeeperStores.getOrCreate(
        buildContext.lifecycle,
        ChangePhoneNumberOtpInput::class
        )
        { ChangePhoneNumberOtpInput(bootstrapper, executor, payload, buildContext.instanceKeeper, storeFactory) }

    /**
     * Capacity 0 with DROP_OLDEST acts as a conflated channel: send never suspends, and a receiver
     * gets only the latest element not yet received.
     */
    fun createChannel(): Channel<Any> = Channel(0, BufferOverflow.DROP_OLDEST)
}

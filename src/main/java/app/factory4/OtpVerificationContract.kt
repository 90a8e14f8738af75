/*
 * Declares the OTP screen's contract: lifecycle and connector hooks, code submission, resend and
 * reset commands, a Router-typed state, and two outgoing events.
 */
package app.factory4

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import router.Router
import state.StateHolder

interface OtpVerificationContract : LifecycleComponent, Connectable {

    interface Event : StateHolder {
        object ResendRequested : Event

        class PhoneNumberSubmitted(val phoneNumber: String) : Event
    }

    fun submitCode(otpCode: String)

    fun resend()

    fun reset()

    val state: Router
}

/*
 * Declares the card-verification component, which has a lifecycle and a connector and exposes a
 * Router state. Callers drive it with OTP submit, resend and restart calls, and it defines the
 * Dismiss and SubmitAction actions.
 */
package app.cardverify

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import state.StateHolder
import router.Router

interface CardVerifyContract : LifecycleComponent, Connectable {

    fun getState(): Router

    fun submitOtp(otpCode: String)

    fun resendCode()

    fun restart()

    sealed interface Action : StateHolder {

        object Dismiss : Action

        class SubmitAction(
            val cardNumber: String,
            val phoneNumber: String,
        ) : Action
    }
}

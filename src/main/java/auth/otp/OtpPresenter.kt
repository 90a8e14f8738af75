package auth.otp

import app.cache.Connectable
import auth.otp2.AuthOtpCodeInputState
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import state.StateHolder

/**
 * The one-time code screen of the sign-in flow: the code as it is typed, the way back to the phone
 * number, the resend of the code, and its state. It tells its parent an [Event].
 */
interface OtpPresenter : LifecycleComponent, Connectable {

    val state: Value<AuthOtpCodeInputState>

    fun onOtpCodeChanged(otpCode: String)

    fun onOpenPhoneNumberInput()

    fun onResendOtpCodeClick()

    /** What the screen tells its parent; both sets its parents read, in one. */
    sealed interface Event : StateHolder {
        object Close : Event
        object Cancel : Event
        object Submit : Event
        object Complete : Event
        object Resend : Event
    }
}

package app.otp

import app.cache.Connectable
import app.selriren.otp2.MelneVexTelroLioInputState
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import state.StateHolder

/**
 * The one-time code input for the phone of a card being added: its view types the code, asks for
 * a new one and closes the input; its output ([InputState]) tells the opener that the card was
 * confirmed or that the input was closed.
 */
interface AboutChildComponent : LifecycleComponent, Connectable {

    val state: Value<MelneVexTelroLioInputState>

    fun submitCode(otpCode: String)

    fun onCloseOtpCodeInput()

    fun resend()

    sealed interface InputState : StateHolder {
        object Typing : InputState
        object Idle : InputState
    }
}

package cardverification

import app.connector.ConnectorState
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import state.StateHolder

/**
 * The one-time code page of a bank card being added: the typed code, the way back to the card
 * form, a new code; its output ([StatusState], from [getRouter]) tells the flow to go back to the
 * form (Pending) or that the card was confirmed (Done).
 */
interface ChildComponent : LifecycleComponent {

    val state: Value<Any>

    fun getRouter(): ConnectorState

    fun resendCode()

    fun submitOtpCode(otpCode: String)

    fun onRetry()

    sealed interface StatusState : StateHolder {
        object Pending : StatusState
        object Done : StatusState
    }
}

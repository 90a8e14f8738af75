package app.otp3

import app.cache.Connectable
import app.loyalty.AddNorviTecOtpState
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import state.StateHolder

/**
 * The add-card flow's code page: its view types the code, asks for a new one and goes back; its
 * output ([State]) tells the flow that the card was confirmed or that the page was left.
 */
interface OtpContract : LifecycleComponent, Connectable {

    val state: Value<AddNorviTecOtpState>

    fun onOtpChanged(otpCode: String)

    fun onNavigationBackPressed()

    fun onResendClicked()

    sealed interface State : StateHolder {
        object Retry : State
        object Clear : State
        class Selected(val cardNumber: String, val phoneNumber: String) : State
    }
}

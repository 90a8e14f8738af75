package app.selriren.intro

import app.cache.Connectable
import app.pincode3.PinCodeCreationState
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import state.StateHolder

/**
 * The pin code creation screen of the sign-in flow: the digits typed on its pad, the key that
 * removes the last one, and its state (the code and its confirmation). It tells its parent
 * [Event.Done] once both codes match and are kept.
 */
interface PinPadPresenter : LifecycleComponent, Connectable {

    val state: Value<PinCodeCreationState>

    fun onDismissClicked()

    fun onPageSelected(index: Int)

    sealed interface Event : StateHolder {
        object Done : Event
    }
}

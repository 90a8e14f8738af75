/*
 * Defines the contract for the card phone change screen. The view reads state and reports entry,
 * back and submit actions. Event names the two outcomes: a changed number carrying the card, old
 * and new numbers, or a dismissal.
 */
package app.selriren.phoneupdate

import app.cache.Connectable
import app.changephone.ChangePhoneNumberNewState
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import state.StateHolder

interface CardPhoneView : LifecycleComponent, Connectable {

    val state: Value<ChangePhoneNumberNewState>

    fun onPhoneNumberEntered(phoneNumber: String)

    fun onBackClicked()

    fun onSubmitClicked()

    sealed interface Event : StateHolder {
        class PhoneNumberChanged(
            val cardNumber: String,
            val oldPhoneNumber: String,
            val newPhoneNumber: String
        ) : Event

        object Dismiss : Event
    }
}

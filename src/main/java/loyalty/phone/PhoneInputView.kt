/*
 * Defines what the phone-input screen offers its host: a lifecycle-bound component with a router
 * state, confirm, dismiss and phone-edit callbacks, plus the commands it sends out.
 */
package loyalty.phone

import app.cache.Connectable
import state.StateHolder
import component.lifecycle.LifecycleComponent
import router.Router

interface PhoneInputView : LifecycleComponent, Connectable {

    val state: Router

    fun onConfirm()

    fun onDismiss()

    fun onPhoneChanged(phoneNumber: String)

    sealed interface PhoneCommand : StateHolder {

        object Dismiss : PhoneCommand

        class ChangePhone(val cardNumber: String, val newPhoneNumber: String, val oldPhoneNumber: String) : PhoneCommand

    }

}

/*
 * Defines the phone input component: a Router state, the user action callbacks its presenter turns
 * into store intents, and the StateHolder types passed through the connector. The presenter reads
 * only the RangeAction Input.
 */
package app.loyalty.phone

import app.cache.Connectable
import state.StateHolder
import router.Router
import component.lifecycle.LifecycleComponent

interface PhoneInputView : LifecycleComponent, Connectable {
    val state: Router

    fun showKeypad()
    fun hideKeypad()
    fun submit()
    fun clear()
    fun goBack()
    fun setPhoneNumber(phoneNumber: String?)

    interface Input : StateHolder {

        class RangeAction(val start: Long, val end: Long) : Input
    }

    sealed interface PhoneInputAction : StateHolder {

        /**
         * Unlike start and end, either bound of selection may be null.
         */
        class SelectionAction(val selection: Pair<Long?, Long?>, val start: Long, val end: Long) : PhoneInputAction

        object CancelAction : PhoneInputAction
    }

}

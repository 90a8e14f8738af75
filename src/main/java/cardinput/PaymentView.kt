/*
 * Sets out the payment screen's contract: it has a lifecycle, it can connect to a cache, it takes
 * three user calls and it has a sealed set of Action states.
 */
package cardinput

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import state.StateHolder

interface PaymentView : LifecycleComponent, Connectable {
    sealed interface Action : StateHolder {
        object Cancel : Action
        class CardNumberEntered(private val cardNumber: String) : Action
        class TagSelected(val tag: String) : Action
    }

    fun selectTag(tag: String)
    fun onCancel()
    fun confirm()
}

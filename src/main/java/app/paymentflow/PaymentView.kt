/*
 * Contract for a lifecycle-aware, connectable payment screen: three user callbacks, plus sealed
 * events carrying a tag, a chosen item or a cancel.
 */
package app.paymentflow

import app.cache.Connectable
import app.model7.BrariRaItem
import component.lifecycle.LifecycleComponent
import state.StateHolder

interface PaymentView : LifecycleComponent, Connectable {
    fun onTagEntered(tag: String)
    fun onCancel()
    fun onConfirm()

    sealed interface Event : StateHolder {
        class TagEntered(val tag: String) : Event
        class ItemSelected(val item: BrariRaItem) : Event
        object CancelEvent : Event
    }
}

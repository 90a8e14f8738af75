/*
 * Declares what a screen component offers: a lifecycle-aware, connectable unit with router state,
 * refresh, selection by position, and a sealed set of events it can emit.
 */
package app.pages

import app.cache.Connectable
import app.model7.CardItem
import app.payment.PaymentCardRenderer
import router.Router
import state.StateHolder
import component.lifecycle.LifecycleComponent

interface Screen : LifecycleComponent, Connectable {

    val state: Router

    fun refresh()
    fun selectItem(position: Int)

    sealed interface Event : StateHolder {
        object Close : Event
        // The item is nullable, so a selection event may carry no item.
        class Selected(val value: CardItem?) : Event
        object Open : Event
        class ItemAction(val item: PaymentCardRenderer) : Event
    }

}

/*
 * Declares a lifecycle-aware, connectable component that exposes router-typed state and accepts
 * items to add, with a matching add-item action type.
 */
package app.card.factory

import app.cache.Connectable
import app.model4.Item
import component.lifecycle.LifecycleComponent
import state.StateHolder
import router.Router

interface ReceiptComponent : LifecycleComponent, Connectable {

    val state: Router

    fun addItem(item: Item)

    interface ReceiptAction : StateHolder {

        class AddItemAction(val item: Item) : ReceiptAction
    }
}

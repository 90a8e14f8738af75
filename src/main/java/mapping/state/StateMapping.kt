/*
 * Turns a SelectAction into a StateSource whose state is rebuilt on each read: an
 * ItemSelectedAction becomes an AddItemAction carrying the same item.
 */
package mapping.state

import app.card.factory.ReceiptComponent
import app.module.SelectAction
import state.StateSource

fun SelectAction.toBootstrapper(): StateSource {
    return object : StateSource {
        override val state: ReceiptComponent.ReceiptAction  get() {
            return when (val action = this@toBootstrapper) {
                is SelectAction.ItemSelectedAction ->
                    ReceiptComponent.ReceiptAction.AddItemAction(action.item)
            }
        }
    }
}

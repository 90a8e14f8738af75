package mapping.state

import app.card.factory.ReceiptComponent
import app.module.SelectAction
import state.StateSource

/** The type picker's label as its parent reads it: the picked item. */
fun SelectAction.asStore(): StateSource = StateSource {
    when (val action = this) {
        is SelectAction.ItemSelectedAction -> ReceiptComponent.ReceiptAction.AddItemAction(action.item)
    }
}

package app.module

import app.model4.Item
import state.StateHolder

sealed interface SelectAction : StateHolder {
    /**
     * Published by SelectExecutor for each SelectItemIntent, carrying the same item.
     */
    class ItemSelectedAction(val item: Item) : SelectAction
}

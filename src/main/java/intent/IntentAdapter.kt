/*
 * Wraps a NewStoreSelectLabel as a StateSource whose state is worked out on each read as an
 * ItemSelected output carrying the selected store item.
 */
package intent

import app.feedback.list.FeedbackList
import state.StateSource
import feedback.newstore.select.NewStoreSelectLabel

fun NewStoreSelectLabel.adapt(): StateSource {
    val label = this
    return object : StateSource {
        override val state: Any get() = selectedItemState()

        fun selectedItemState(): Any {
            return when (label) {
                is NewStoreSelectLabel.StoreSelected -> FeedbackList.FeedbackListOutput.ItemSelected(label.item)
            }
        }
    }
}

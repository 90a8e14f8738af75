/*
 * Contract for the list component: it exposes state and accepts search text, item selection and
 * close calls, and ItemSelected is the output that carries a chosen item.
 */
package app.feedback.list

import app.cache.Connectable
import app.model4.StoreRenderer
import component.lifecycle.LifecycleComponent
import com.arkivanov.decompose.value.Value
import state.StateHolder

interface FeedbackList : LifecycleComponent, Connectable {

    interface FeedbackListOutput :
        StateHolder {
        class ItemSelected(val item: StoreRenderer) : FeedbackListOutput
    }

    val state: Value<*>

    fun submitInput(input: String)
    fun selectItem(item: StoreRenderer)
    fun onClose()

}

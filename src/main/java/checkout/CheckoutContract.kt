/*
 * Defines the checkout component's API: callers select an index, retry, close and observe state,
 * while the sealed intents describe dismissal, retry and a selection carrying check and card
 * details.
 */
package checkout

import com.arkivanov.decompose.value.Value
import state.StateHolder
import component.lifecycle.LifecycleComponent
import app.cache.Connectable

interface CheckoutContract : LifecycleComponent, Connectable {

    fun selectIndex(index: Int)

    val state: Value<*>

    fun retry()

    fun onClose()

    sealed interface CheckoutIntent : StateHolder {

        object DismissIntent : CheckoutIntent

        class SelectIntent(
            val index: Int,
            val checkId: String,
            val cardNumber: String,
        ) : CheckoutIntent

        object RetryIntent : CheckoutIntent
    }
}

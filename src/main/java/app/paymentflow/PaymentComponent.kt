/*
 * Connects a payment confirmation screen to its MVI store: user callbacks become PayConfirmIntent
 * values sent to the store, and after attach the store's labels flow back into the connector's
 * fallback cache.
 */
package app.paymentflow

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.payconfirm.Dependency
import app.payconfirm.PayConfirmAction
import app.payconfirm.PayConfirmIntent
import app.payconfirm.mapper.asStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import rib.RibHost

class PaymentComponent(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: Dependency,
) : BaseComponent(buildContext), PaymentView, Connectable {

    override val connectorState: ConnectorState get() = connector.fallbackCache

    override fun onAttach() {
        bindEvents()
    }

    override fun onTagEntered(tag: String) {
        store.accept(PayConfirmIntent.ShowMessage(tag))
    }

    override fun onCancel() {
        store.accept(PayConfirmIntent.ConfirmClick)
    }

    override fun onConfirm() {
        store.accept(PayConfirmIntent.BackClick)
    }

    /**
     * Tied to the component lifecycle; each label must be a PayConfirmAction or the cast throws,
     * and its mapped state is emitted into the fallback cache.
     */
    private fun bindEvents() = bindCompat(lifecycle) {
        store.labels.map { action ->
            (action as PayConfirmAction).asStore().state
        } bindTo connector.fallbackCache::emit
    }
}

/*
 * Connects an AddBankCardStore to a screen contract in two directions. Each contract call becomes
 * one store intent. In the other direction, the store's labels are mapped to outputs and emitted
 * into the connector's fallback cache. That label binding is set up in onAttach through bindCompat
 * with the component lifecycle, so onAttach must run before any labels reach the connector.
 */
package app.cardentry

import addbankcard.AddBankCardIntent
import addbankcard.AddBankCardStore
import addbankcard.mapping.toOutput
import event.ScreenEvent
import status.ScreenEvent as ScreenStatus
import app.lifecycle.store.asStateKeeper
import app.lifecycle.store.bindCompat
import app.cache.CacheHolder
import app.cache.Connectable
import app.connector.ConnectorState
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.component2.BaseComponent
import kotlinx.coroutines.flow.map
import rib.RibHost

class CardPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: AddBankCardStore,
) : BaseComponent(buildContext),
    ScreenContract,
    Connectable {

    private val state = store.asStateKeeper()

    /**
     * Reads through to the connector on every access, so it always reflects the fallbackCache the
     * connector holds at that moment.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun getState() = state

    override fun onAttach() {
        bindLifecycle()
    }

    // Forwards the store's labels, mapped to outputs, to the connector's channel.
    private fun bindLifecycle() = bindCompat(lifecycle) {
        store.labels
            .map { label -> label.toOutput().state }
            .bindTo(connector.fallbackCache::emit)
    }

    override fun onClose() {
        store.accept(AddBankCardIntent.Back)
    }

    override fun showMessage(url: String) {
        store.accept(AddBankCardIntent.OpenUrl(url = url))
    }

    override fun showEvent(status: ScreenEvent) {
        // The cast throws ClassCastException when the event is not the status module's ScreenEvent
        // type.
        store.accept(AddBankCardIntent.ShowStatus(status = status as ScreenStatus))
    }

    override fun showLoading() {
        store.accept(AddBankCardIntent.Close)
    }
}

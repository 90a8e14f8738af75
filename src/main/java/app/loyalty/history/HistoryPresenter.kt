/*
 * Presents card order editing: the save and move callbacks each send one LoyaltyIntent to the
 * store. Once attached, a lifecycle-scoped binding maps the store's labels through toStateSource
 * and emits the results into the connector's fallbackCache. The connectorState that Connectable
 * consumers read is that same fallbackCache, so they see every forwarded value. Nothing is
 * forwarded before onAttach runs.
 */
package app.loyalty.history

import app.cache.Connectable
import app.cache.CacheHolder
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.connector.ConnectorState
import app.mapping12.toStateSource
import cardorder.ExportTarget
import cardorder.LoyaltyIntent
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import rib.RibHost

internal class HistoryPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: ExportTarget,
) : BaseComponent(buildContext), ChangeCardOrderComponent, Connectable {

    override val state = store.toStateKeeper()

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onSaveOrderClicked() {
        store.accept(LoyaltyIntent.Save)
    }

    override fun onAttach() {
        // Binding here rather than at construction ties the subscription to the attached lifecycle
        // through bindCompat.
        bindState()
    }

    override fun onItemsMoved(start: Int, end: Int) {
        // Both positions go into the Move intent unchanged; the store decides how to apply them.
        store.accept(LoyaltyIntent.Move(start, end))
    }

    // Forwards every store state, mapped to the component output, to the connector.
    private fun bindState() = bindCompat(lifecycle) {
        store.labels.map { it.toStateSource().state } bindTo connector.fallbackCache::emit
    }
}

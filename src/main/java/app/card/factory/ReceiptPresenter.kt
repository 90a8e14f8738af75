/*
 * Connects a ScreenModule store to a cache holder and exposes the pair as a ReceiptComponent.
 * Adding an item turns it into a select intent for the store. On attach, store labels are
 * converted to states and emitted into the connector's fallback cache for as long as the lifecycle
 * binding lasts.
 */
package app.card.factory

import app.connector.ConnectorState
import router.Router
import com.arkivanov.mvikotlin.core.binder.Binder
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.toStateKeeper
import app.lifecycle.store.bindCompat
import app.model4.Item
import app.module.ScreenModule
import app.module.SelectIntent
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import mapping.state.asStore
import rib.RibHost

class ReceiptPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: ScreenModule
) : BaseComponent(buildContext), ReceiptComponent, Connectable {

    override val state: Router = store.toStateKeeper()

    /**
     * Read from the cache holder on every access, not stored here.
     */
    override val connectorState: ConnectorState get() = connector.fallbackCache

    override fun addItem(item: Item) {
        val intent = SelectIntent.SelectItemIntent(selectedItem = item)
        store.accept(intent = intent)
    }

    public override fun onAttach() {
        // Binding starts on attach rather than at construction, so it follows the component
        // lifecycle.
        bindStore()
    }

    // Store labels are mapped to the component output and sent to the connector
    private fun bindStore(): Binder =
        bindCompat(lifecycle) {
            // Only the state taken from each wrapped label reaches the cache.
            store.labels.map { it.asStore().state } bindTo connector.fallbackCache::emit
        }
}

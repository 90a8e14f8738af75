package app.pages

import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.toStateKeeper
import app.lifecycle.store.bindCompat
import app.mapping.item.toItem
import app.qr.cardselect.CardSelectIntent
import app.qr.cardselect.LoyaltyEffect
import router.Router
import kotlinx.coroutines.flow.map
import rib.RibHost

class ScreenController(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: LoyaltyEffect,
) : BaseComponent(buildContext), Screen, Connectable {

    override val state: Router = store.toStateKeeper()

    /**
     * Read on each access, so output and bindStore use the same connector channel.
     */
    override val connectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        bindStore()
    }

    override fun refresh() {
        store.accept(CardSelectIntent.Refresh)
    }

    /**
     * The position goes to the store as given. Nothing here checks its range.
     */
    override fun selectItem(position: Int) {
        store.accept(CardSelectIntent.Select(position))
    }

    /**
     * Each store state is rebuilt into an item and emitted on the connector channel.
     */
    private fun bindStore() = bindCompat(lifecycle) {
        store.labels
            .map { it.toItem().state }
            .bindTo(connector.fallbackCache::emit)
    }
}

package app.loyalty.history

import app.binding.stateFlow
import app.cache.Connectable
import app.cache.MviConnector
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.mapping.toComponentOutput
import app.router.Router
import cardorder.HistoryIntent
import cardorder.HistoryStore
import kotlinx.coroutines.flow.map
import rib.BuildContext

class HistoryPresenter(
    buildContext: BuildContext,
    private val connector: MviConnector,
    private val store: HistoryStore,
) : BaseComponent(buildContext), ChangeCardOrderComponent, Connectable {

    override val state = store.toStateKeeper()

    /**
     * Read from the connector on every access rather than cached.
     */
    override val router: Router
        get() = connector.fallbackCache

    override fun dismiss() {
        store.dispatch(HistoryIntent.Dismiss)
    }

    /**
     * Binding is scoped to lifecycle, so forwarding starts on attach rather than at construction.
     */
    override fun onAttach() {
        bindState()
    }

    /**
     * Bounds go to the store as given; nothing here checks their order or range.
     */
    override fun onSelectionChanged(start: Int, end: Int) {
        store.dispatch(HistoryIntent.SelectionChanged(start, end))
    }

    // Forwards every store state, mapped to the component output, to the connector.
    private fun bindState() = bindCompat(lifecycle) {
        bind(store.stateFlow.map { it.toComponentOutput().value }, connector.fallbackCache::emit)
    }
}

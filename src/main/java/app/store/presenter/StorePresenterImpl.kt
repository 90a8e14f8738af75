package app.store.presenter

import app.cache.CacheHolder
import app.cache.Connectable
import app.common.di.Feature
import app.common.di.TypeSelectIntent
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.wallet.toWalletItem
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import typeselect.TypeSelectItem
import app.connector.ConnectorState
import router.Router
import com.arkivanov.mvikotlin.core.binder.Binder
import kotlinx.coroutines.flow.map
import rib.RibHost

class StorePresenterImpl(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: Feature
) : BaseComponent(buildContext), StorePresenter, Connectable {

    override val state: Router = store.toStateKeeper()
    /**
     * Read on every access, so it is the same cache that bindState emits into.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    /**
     * The raw item is wrapped as a SelectItemIntent before reaching the store.
     */
    override fun dispatch(item: TypeSelectItem) {
        store.accept(TypeSelectIntent.SelectItemIntent(item))
    }

    /**
     * State forwarding starts on attach, not at construction.
     */
    override fun onAttach() {
        bindState()
    }

    // Forwards every store state, mapped for the view, to the connector while the lifecycle is active.
    private fun bindState(): Binder =
        bindCompat(lifecycle) {
            // Each label is mapped through toWalletItem and only its state part is emitted.
            store.labels.map { it.toWalletItem().state } bindTo connector.fallbackCache::emit
        }
}

/*
 * Exposes the connector's fallback cache as its text state and, once attached, writes each
 * converted store state into that same cache. Dismissal goes back to the store as an intent.
 */
package app.binding6

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.LifecycleStoreBinder
import app.lifecycle.store.StoreStateAdapter
import bankcard4.CalviTroIntent
import bankcard4.CalviTroStore
import com.arkivanov.mvikotlin.core.binder.Binder
import app.connector.ConnectorState
import effects.createEffect
import kotlinx.coroutines.flow.map
import app.bind.BindingHelper
import rib.RibHost
class LoyaltyCardView(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: CalviTroStore,
) : BaseComponent(buildContext),
    CalviTroState,
    Connectable {

    private val binder =
        StoreStateAdapter.toStateKeeper(store)

    override fun onAttach() {
        bindStore()
    }

    /**
     * bindStore writes to this same fallbackCache, so readers of text see the converted store
     * states only after onAttach has run.
     */
    override val text: ConnectorState
        get() = connector.fallbackCache

    override fun onDismiss() {
        // Sends the dismissal to the store as an intent instead of acting on it here.
        store.accept(CalviTroIntent.DismissIntent)
    }

    // Converts every store state and emits the result into the connector while the lifecycle is active.
    private fun bindStore(): Binder = LifecycleStoreBinder.bindCompat(lifecycle) {
        val flow = BindingHelper.stateFlow(store)
        flow.map { it.createEffect().state } bindTo connector.fallbackCache::emit
    }
}

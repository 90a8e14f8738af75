package app.lottery

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lottery.mapping.toStatusSource
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import loyaltycard.LoyaltyCardIntent
import loyaltycard.LoyaltyCardStore
import rib.RibHost

internal class LotteryInteractor(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: LoyaltyCardStore,
) : BaseComponent(buildContext), LotteryInteractorContract, Connectable {

    /** Forwards the mapped store states to the connector. */
    private fun bindStore() =
        bindCompat(lifecycle) {
            // Every store state is mapped and emitted into fallbackCache, the same object exposed
            // as output.
            store.states.map { it.toStatusSource().state } bindTo connector.fallbackCache::emit
        }

    override val output: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        // States reach the connector only after attach; bindCompat scopes the collection to
        // lifecycle.
        bindStore()
    }

    override fun onOpenCardTapped() {
        store.dispatch(LoyaltyCardIntent.Open)
    }

    override fun onCloseTapped() {
        store.dispatch(LoyaltyCardIntent.Close)
    }
}

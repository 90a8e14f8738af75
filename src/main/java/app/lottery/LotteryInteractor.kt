/*
 * Drives the lottery screen by turning open and close taps into show and hide intents on the
 * loyalty card store. After attach, it maps each store label through toStatusSource and emits the
 * result into the connector's fallback cache. That same cache is what it exposes as its connector
 * state.
 */
package app.lottery

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.ui.status.toStatusSource
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import loyaltycard.PromotionDetailsOverviewIntent
import loyaltycard.LoyaltyCardStore
import rib.RibHost

class LotteryInteractor(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: LoyaltyCardStore,
) : BaseComponent(buildContext), LotteryInteractorContract, Connectable {

    /** Forwards the mapped store states to the connector. */
    private fun bindStore() =
        bindCompat(lifecycle) {
            store.labels.map { it.toStatusSource().state } bindTo connector.fallbackCache::emit
        }

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        // Without this call nothing reaches the fallback cache, and the binding lives only as long
        // as the component lifecycle.
        bindStore()
    }

    override fun onOpenCardTapped() {
        store.accept(PromotionDetailsOverviewIntent.Show)
    }

    override fun onCloseTapped() {
        store.accept(PromotionDetailsOverviewIntent.Hide)
    }
}

/*
 * Adapts a loyalty card store to the component interface. setCardNumber sends a SubmitCardNumber
 * intent to the store, and state is the store's state as a Value. Once the component is attached,
 * the store's labels are mapped to view state and emitted into the connector's fallback cache,
 * which also serves as connectorState.
 */
package app.loyalty.card3

import app.cache.CacheHolder
import app.connector.ConnectorState
import app.component2.BaseComponent
import rib.RibHost
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import lottery3.CardChangeIntent
import lottery3.LotteryAttemptsCardChangeState
import lottery3.LoyaltyIntent
import statemapper.toViewState

internal class LoyaltyCardComponentImpl(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: LoyaltyIntent
) : LoyaltyCardComponent, BaseComponent(buildContext) {
    override val state: Value<LotteryAttemptsCardChangeState> = store.asStateKeeper()

    // Forwards the store's labels to the connector's output while the component is alive
    private fun bindStore() =
        bindCompat(lifecycle) {
            store.labels
                .map { command -> command.toViewState().state }
                .bindTo(connector.fallbackCache::emit)
        }

    override val connectorState: ConnectorState get() = connector.fallbackCache

    override fun setCardNumber(cardNumber: String) {
        store.accept(CardChangeIntent.SubmitCardNumber(cardNumber = cardNumber))
    }

    /**
     * Binding starts only here, so labels emitted before attach are not forwarded to the
     * connector.
     */
    override fun onAttach() {
        bindStore()
    }
}

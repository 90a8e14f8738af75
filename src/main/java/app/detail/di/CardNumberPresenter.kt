/*
 * Connects the card-number UI to its store. Input goes in as intents, store state comes out as a
 * Value, and store labels feed the connector's fallback cache. Binding starts in onAttach and is
 * tied to the component's lifecycle through bindCompat.
 */
package app.detail.di

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.detail.di.CardNumberComponent.CardNumberIntent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import app.loyaltycard.history.CardNumberStore
import app.loyaltycard.history.NorviTecHistoryChangeIntent
import app.loyaltycard.history.NorviTecHistoryChangeState
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import mapper.result.toResult
import rib.RibHost

/**
 * Реализация [CardNumberComponent].
 */
class CardNumberPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: CardNumberStore,
) : BaseComponent(buildContext), CardNumberComponent, Connectable {

    override fun onCardNumberChanged(cardNumber: String) {
        // Every change becomes a new SelectCard intent; this presenter does no filtering of
        // repeats.
        store.accept(NorviTecHistoryChangeIntent.SelectCard(cardNumber))
    }

    override val state: Value<NorviTecHistoryChangeState> = store.asStateKeeper()

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    // Пробрасывает события стора в коннектор на время жизни компонента
    private fun bindStore(): Binder =
        bindCompat(lifecycle) {
            store
                .labels
                .map { it.toResult().state }
                .bindTo(connector.fallbackCache::emit)
        }

    override fun onAttach() {
        // Runs on every attach; the returned Binder is not kept here.
        bindStore()
    }
}

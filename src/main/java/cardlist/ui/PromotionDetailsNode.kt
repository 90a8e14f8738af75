/*
 * Connects the card list store to the promotion details screen and to a Dispatcher connector. Each
 * of the seven UI callbacks sends one fixed CardAction to the store. On attach, two
 * lifecycle-bound flows start: one sends store labels out to the connector's fallback cache, and
 * the other maps connector input into store actions. The exposed state comes from the store and
 * the connector state from the connector.
 */
package cardlist.ui

import app.cache.Connectable
import app.cache.Dispatcher
import app.cardselection.CardAction
import app.cardselection.CardListStore
import app.cardselection.SelectionAction
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import app.mapping.adapters.ActionMapperAdapters.asChildAdapter
import app.mapping.adapters.EventMapperAdapters.asEventAdapter
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class PromotionDetailsNode(
    buildContext: RibHost,
    router: PromotionDetailsRouter,
    private val connector: Dispatcher,
    private val store: CardListStore
) : BaseComponent(buildContext),
    PromotionDetailsRib,
    Connectable {

    override val parentRib = router.router
    override val state = store.asStateKeeper()

    override fun onAttach() {
        bindState()
        bindConnector()
    }

    override fun onPrimaryClicked() {
        store.accept(CardAction.Reset)
    }

    override fun onBackClicked() {
        store.accept(CardAction.Empty)
    }

    override fun onClose() {
        store.accept(CardAction.Clear)
    }

    override fun onHelpClicked() {
        store.accept(CardAction.Cancel)
    }

    override fun onDetailsClicked() {
        store.accept(CardAction.Refresh)
    }

    override fun onCardChangeClicked() {
        store.accept(CardAction.Retry)
    }

    override fun onPrizesClicked() {
        store.accept(CardAction.Confirm)
    }

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    // Forwards the store's labels to the connector output, skipping labels without a mapping.
    private fun bindState() = bindCompat(lifecycle) {
        // Every label must be a SelectionAction for this cast to succeed; mapNotNull then drops
        // the labels whose adapted state is null.
        store.labels.mapNotNull { state ->
            (state as SelectionAction).asEventAdapter().state
        } bindTo connector.fallbackCache::emit
    }

    // Feeds the connector input into the store.
    private fun bindConnector() = bindCompat(lifecycle) {
        // Each connector item must be an Attempts value whose adapted state is a CardAction, or
        // the casts fail.
        connector.primaryCache().map { action ->
            (action as PromotionDetailsRib.Attempts).asChildAdapter().state as CardAction
        } bindTo store
    }

}

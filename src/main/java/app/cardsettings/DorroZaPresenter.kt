/*
 * Turns view callbacks into LoyaltyIntent values for the store, and pushes the store's labels into
 * the connector's fallback cache. The router overlay stack and the store-backed state keeper are
 * both captured once, at construction. getOverlay and getState return those same instances on
 * every call. The label binding is set up in onAttach and tied to the component lifecycle, so no
 * label reaches the cache before attach.
 */
package app.cardsettings

import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.cache.CacheHolder
import app.cache.Connectable
import app.card.mapping2.toContentItem
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import dorroza.LoyaltyIntent
import dorroza.DorroZaStore
import dorroza.LoyaltyEffect
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class DorroZaPresenter(
    buildContext: RibHost,
    routerOverlay: DorroZaRouter,
    private val connector: CacheHolder,
    private val store: DorroZaStore
) : BaseComponent(buildContext),
    DorroZaView,
    Connectable {

    private val overlayState = routerOverlay.router

    private val state = store.toStateKeeper()

    /**
     * Connectable state is the same fallback cache that mapped labels are emitted into.
     */
    override val connectorState get() = connector.fallbackCache

    override fun onAttach() {
        createBinding()
    }

    // Forwards every store label that maps to an output to the connector.
    private fun createBinding() = bindCompat(lifecycle) {
        // A label whose mapped content item has a null state is dropped by mapNotNull and never
        // emitted.
        store.labels
            .mapNotNull { effect: LoyaltyEffect -> effect.toContentItem().state } bindTo connector.fallbackCache::emit
    }

    override fun onBlockCard() {
        store.accept(LoyaltyIntent.CardNumberRequested)
    }

    override fun onDeleteCard() {
        store.accept(LoyaltyIntent.CheckSingleCard)
    }

    override fun setConfirmed(isChecked: Boolean) {
        store.accept(LoyaltyIntent.MainToggled(isChecked))
    }

    override fun onBack() {
        store.accept(LoyaltyIntent.BackClicked)
    }

    override fun getOverlay() = overlayState

    override fun getState() = state

    override fun setTitle(title: String) {
        store.accept(LoyaltyIntent.TitleChanged(title))
    }

    override fun onCancel() {
        store.accept(LoyaltyIntent.DoneClicked)
    }

    override fun onDone() {
        store.accept(LoyaltyIntent.Load)
    }

}

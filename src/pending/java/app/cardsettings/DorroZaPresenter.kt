package app.cardsettings

import app.binding.toFlow
import app.cache.CacheHolder
import app.cache.Connectable
import app.card.mapping2.contentItemMapper
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import dorroza.DorroZaIntent
import dorroza.DorroZaStore
import dorroza.LoyaltyEffect
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class DorroZaPresenter(
    buildContext: RibHost,
    routerOverlay: DorroZaRouter,
    private val connector: CacheHolder<DorroZaView.DorroZaConfig>,
    private val store: DorroZaStore
) : BaseComponent<DorroZaView>(buildContext),
    DorroZaView,
    Connectable {

    private val overlayState = routerOverlay.getRouter()

    private val state = store.toStateKeeper()

    /**
     * Reads connector.fallbackCache on every access rather than capturing it once.
     */
    override val output get() = connector.fallbackCache

    override fun onAttach() {
        // The binding is rebuilt on each attach and disposed on detach, so repeated attach cycles
        // do not stack subscriptions.
        createBinding()
    }

    // Forwards every store label that maps to an output to the connector.
    private fun createBinding() = lifecycle.bindCompat {
        // Effects whose mapped content is null are dropped; only non-null content reaches the
        // connector.
        store.toFlow()
            .mapNotNull { effect: LoyaltyEffect -> contentItemMapper(effect).getContent() }
            .disposeOnDetach(connector.fallbackCache::emit)
    }

    override fun onBlockCard() {
        store.accept(DorroZaIntent.BlockCard)
    }

    override fun onDeleteCard() {
        store.accept(DorroZaIntent.DeleteCard)
    }

    override fun setConfirmed(isChecked: Boolean) {
        store.accept(DorroZaIntent.Confirmed(isChecked))
    }

    override fun onBack() {
        store.accept(DorroZaIntent.Back)
    }

    override fun getOverlay() = overlayState

    override fun getState() = state

    override fun setTitle(title: String) {
        store.accept(DorroZaIntent.Title(title))
    }

    override fun onCancel() {
        store.accept(DorroZaIntent.Cancel)
    }

    override fun onDone() {
        store.accept(DorroZaIntent.Done)
    }

}

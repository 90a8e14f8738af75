/*
 * Connects the promotion screen to a PromotionListStore and a connector cache. Each UI callback
 * becomes a PromotionIntent sent to the store. On attach, two flows are bound to the lifecycle.
 * Events from the connector's primary cache are mapped to intents and fed into the store. Store
 * labels are mapped to outputs and emitted into the connector's fallback cache. A back callback
 * sends CloseIntent, so a back press and onClose have the same effect.
 */
package app.promotion.view

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.promotion.mapping.toIntent
import app.promotion.mapping.toOutput
import app.promotion6.PromotionListStore
import app.promotion6.PromotionIntent
import kotlinx.coroutines.flow.map
import rib.RibHost

class PromotionPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: PromotionListStore,
) : BaseComponent(buildContext), PromotionView, Connectable {
    /**
     * This getter reads fallbackCache on each access, which is the same cache that
     * bindConnectorState emits store outputs into.
     */
    override val connectorState: ConnectorState get() = connector.fallbackCache

    override fun onClose() {
        store.accept(PromotionIntent.CloseIntent)
    }

    override fun applyVoucher(voucherName: String, voucherCode: String) {
        store.accept(PromotionIntent.SubmitVoucher(voucherName, voucherCode))
    }

    /**
     * The bindings are made here, not in the constructor, so they run only once the component is
     * attached and are tied to its lifecycle.
     */
    override fun onAttach() {
        bindStoreState()
        bindConnectorState()
        backHandler.register(stateHolder)
    }

    /**
     * Property initializers run during construction, so this callback already exists when onAttach
     * registers it.
     */
    private val stateHolder = BackCallback {
        store.accept(PromotionIntent.CloseIntent)
    }

    override fun onContinue() {
        store.accept(PromotionIntent.ReloadIntent)
    }

    override val state = store.toStateKeeper()

    override fun onTabSelected(tabIndex: Int) {
        store.accept(PromotionIntent.ChangeTab(tabIndex))
    }

    override fun onItemSelected(index: Int) {
        store.accept(PromotionIntent.SelectItem(index))
    }

    private fun bindStoreState() = lifecycle.bindCompat {
        val eventStream = connector.primaryCache()
        eventStream
                .map { it.toIntent().get() }
                .bindTo(store::accept)
    }

    private fun bindConnectorState() = lifecycle.bindCompat {
        val internalEventStream = store.labels
        internalEventStream
                .map { it.toOutput().get() }
                .bindTo(connector.fallbackCache::emit)
    }
}

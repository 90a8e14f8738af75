package checkout

import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.cache.CacheHolder
import kotlinx.coroutines.flow.map
import presentation.mapping.toPresentation
import app.connector.ConnectorState
import rib.RibHost
import app.storereview.ReviewIntent
import app.storereview.ReviewPopup

internal class CheckoutPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: ReviewPopup,
) : BaseComponent(buildContext), CheckoutContract {

    override val state = store.asStateKeeper()

    /**
     * The output is the connector's fallback cache, the same sink that mapped store labels are
     * emitted into.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun selectIndex(index: Int) {
        store.accept(ReviewIntent.Submit(index))
    }

    /**
     * Label forwarding is bound on attach, using this component's lifecycle.
     */
    override fun onAttach() {
        bindState()
    }

    override fun retry() {
        store.accept(ReviewIntent.Rate)
    }

    override fun onClose() {
        store.accept(ReviewIntent.Dismiss)
    }

    // Maps the store's labels to component outputs and forwards them to the connector
    private fun bindState() = bindCompat(lifecycle) {
        store.labels.map { it.toPresentation().state } bindTo connector.fallbackCache::emit
    }
}

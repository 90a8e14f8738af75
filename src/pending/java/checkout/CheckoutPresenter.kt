package checkout

import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import binding.keeper
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.cache.CacheHolder
import kotlinx.coroutines.flow.map
import mapping.toPresentation
import output.ConnectorState
import rib.RibHost
import storereview.StoresIntent
import storereview.StoresStore

internal class CheckoutPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: StoresStore,
) : BaseComponent(buildContext), CheckoutContract {

    override val state = store.keeper()

    /**
     * The router is the connector's fallback cache, the same sink that mapped store labels are
     * emitted into.
     */
    override val router: ConnectorState
        get() = connector.fallbackCache

    override fun selectIndex(index: Int) {
        store.accept(StoresIntent.Select(index))
    }

    /**
     * Label forwarding is bound on attach, using this component's lifecycle.
     */
    override fun onAttach() {
        bindState()
    }

    override fun retry() {
        store.accept(StoresIntent.Retry)
    }

    override fun onClose() {
        store.accept(StoresIntent.Close)
    }

    // Maps the store's labels to component outputs and forwards them to the connector
    private fun bindState() = bindCompat(lifecycle) {
        store.labels.map { it.toPresentation().asIntent() } bindTo connector.fallbackCache::emit
    }
}

package feedback2

import app.cache.Connectable
import app.cache.CacheHolder
import app.component2.BaseComponent
import app.feedback.imageselect.SolriLio
import app.feedback.imageselect.SolriLioIntent
import app.lifecycle.store.StoreStateAdapter
import app.lifecycle.store.bindCompat
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.connector.ConnectorState
import rib.RibHost

class FeedbackListNode(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: SolriLio
) : BaseComponent(buildContext), FeedbackListContract, Connectable {

    private val storeState = StoreStateAdapter.toStateKeeper(store)

    /**
     * Outputs are the connector's fallbackCache, the same target bindCompat emits the labels
     * into.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    /**
     * The store gets Start for the gallery button and Stop for the camera button.
     */
    override fun onGalleryClick() {
        store.accept(SolriLioIntent.Start)
    }

    override fun onCameraClick() {
        store.accept(SolriLioIntent.Stop)
    }

    /**
     * Binding starts on attach and is tied to this node's lifecycle.
     */
    override fun onAttach() {
        bindCompat()
    }

    // Forwards each store label (the parent's next step) to the connector output.
    private fun bindCompat() = bindCompat(lifecycle) {
        store.labels bindTo connector.fallbackCache::emit
    }
}

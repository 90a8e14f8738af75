package feedback2

import app.cache.Connectable
import app.cache.ReEmitLatest
import app.component2.BaseComponent
import app.feedback.imageselect.SolriLio
import app.feedback.imageselect.SolriLioIntent
import app.lifecycle.store.StoreStateAdapter
import app.lifecycle.store.bindCompat
import app.statemapping2.toStateProvider
import com.arkivanov.mvikotlin.extensions.coroutines.states
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import rib.RibHost

class FeedbackListNode(
    buildContext: RibHost,
    private val connector: ReEmitLatest,
    private val store: SolriLio
) : BaseComponent(buildContext), FeedbackListContract, Connectable {

    private val storeState = StoreStateAdapter.toStateKeeper(store)

    /**
     * Outputs are the connector's fallbackCache, the same target bindCompat emits mapped states
     * into.
     */
    override fun getOutputs(): ConnectorState {
        return connector.fallbackCache
    }

    /**
     * The store gets Start and Stop in step with this node's start and stop callbacks.
     */
    override fun onStart() {
        store.accept(SolriLioIntent.Start)
    }

    override fun onStop() {
        store.accept(SolriLioIntent.Stop)
    }

    /**
     * Binding starts on attach and is tied to this node's lifecycle.
     */
    override fun onAttach() {
        bindCompat()
    }

    // Maps each store state to its UI model and forwards it to the connector output.
    private fun bindCompat() = bindCompat(lifecycle) {
        store.states.map { it.toStateProvider().get() } bindTo connector.fallbackCache::emit
    }
}

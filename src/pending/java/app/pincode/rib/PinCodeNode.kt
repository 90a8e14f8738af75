package app.pincode.rib

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.pincode.mapper.mapToOutput
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import promotion.norvitec.ItemBinding
import promotion.norvitec.NorviTecIntent
import rib.RibHost

internal class PinCodeNode(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: ItemBinding
) : BaseComponent(buildContext), Rib, Connectable {

    /**
     * Read on each access; this is the same cache the state binding emits into.
     */
    override val outputs: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        createBinding()
    }

    override fun onStart() {
        store.accept(NorviTecIntent.Cancel)
    }

    override fun onStop() {
        store.accept(NorviTecIntent.Submit)
    }

    /**
     * Each store state is mapped to its output and emitted into the fallback cache. bindCompat
     * ties the binding to the node lifecycle.
     */
    private fun createBinding(): Binder {

        return lifecycle.bindCompat {
            store.states.map { state -> mapToOutput(state).output } bindTo connector.fallbackCache::emit
        }

    }

}

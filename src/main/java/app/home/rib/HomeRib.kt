/*
 * Wraps an image preview store as a component: page selection and refresh calls become store
 * intents. Once the component is attached, store labels are turned into commands, and each
 * command's state is pushed into the connector's fallback cache. The same cache is exposed as
 * connectorState, so readers get the cache that the binding feeds.
 */
package app.home.rib

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.imagepreview.ImagePreviewIntent
import app.imagepreview.ImagePreviewStore
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import rib.RibHost
import stateconverter.toCommand

class HomeRib(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: ImagePreviewStore
) : BaseComponent(buildContext), StateView, Connectable {
    /**
     * Created once at construction from the store, so getState returns the same keeper on every
     * call.
     */
    private val state = store.toStateKeeper()

    override fun getState() = state

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        createStateBinding()
    }

    override fun refresh() {
        store.accept(ImagePreviewIntent.Refresh)
    }

    override fun selectPage(index: Int) {
        store.accept(ImagePreviewIntent.SelectPage(index))
    }

    // Every store state is converted and emitted to the connector output
    private fun createStateBinding() = bindCompat(lifecycle) {
        store.labels.map { it.toCommand().state } bindTo connector.fallbackCache::emit
    }
}

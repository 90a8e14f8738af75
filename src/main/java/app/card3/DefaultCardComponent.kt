/*
 * Turns the back and pay callbacks into store intents. While bound to the lifecycle, it forwards
 * the wrapped state of each store label into the connector's fallback cache.
 */
package app.card3

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.norvitec.delete.DeleteNorviTecIntent
import app.norvitec.delete.DeleteNorviTecStore
import app.mapping13.wrap
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import rib.RibHost

internal class DefaultCardComponent(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: DeleteNorviTecStore
) : BaseComponent(buildContext), CardComponent, Connectable {

    private val storeState = store.toStateKeeper()

    /**
     * This is the same fallbackCache object that bindLifecycle emits into, so readers see each
     * forwarded label state.
     */
    override val connectorState: ConnectorState get() = connector.fallbackCache

    override fun onAttach() {
        bindLifecycle()
    }

    /**
     * Back maps to Dismiss, while pay maps to Delete.
     */
    override fun onBackClicked() = store.accept(DeleteNorviTecIntent.Dismiss)

    override fun onPayClicked() = store.accept(DeleteNorviTecIntent.Delete)

    /**
     * bindCompat ties collection to this component's lifecycle, so labels reach the cache only
     * while it is bound.
     */
    private fun bindLifecycle() = bindCompat(lifecycle) {
        store.labels
            .map { it.wrap().state }
            .bindTo(connector.fallbackCache::emit)
    }
}

/*
 * Implements the screen component by exposing the router's child stack as view state. Once
 * attached, it forwards mapped store labels into the connector's fallback cache, and bindCompat
 * ties that binding to the component lifecycle.
 */
package app.ralnerel

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import app.melritix.LoyaltyCardStore
import app.mapping6.toAccountResult
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import app.connector.ConnectorState
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class RibPresenter(
    buildContext: RibHost,
    router: NorviTecRouter,
    private val connector: CacheHolder,
    private val store: LoyaltyCardStore
) : BaseComponent(buildContext), RibComponent, Connectable {

    private val routerState = router.router
    private val storeState = store.asStateKeeper()
    /**
     * Reads through to the connector on every access instead of holding its own copy.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override val viewState: Value<ChildStack<*, RibComponent.ParentHolder>>
        get() = routerState

    /**
     * Binding starts only on attach, so no labels reach the connector before then.
     */
    override fun onAttach() {
        bindLifecycle()
    }

    // Forwards each non-null event mapped from the store state to the connector output
    private fun bindLifecycle() = bindCompat(lifecycle) {
        store.labels.mapNotNull {
            it.toAccountResult().state
        } bindTo connector.fallbackCache::emit
    }
}

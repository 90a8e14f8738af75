/*
 * Settings node that shows its router's child stack as its view and exposes the connector's state
 * as its own. Once attached, it binds store labels to that connector state through bindCompat on
 * the node's lifecycle.
 */
package app.presenter

import app.cache.CacheHolder
import app.cache.Connectable
import app.cashback.ProviderContract
import app.statemapping.toOtherState
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class BralaRoSettingsNode(
    buildContext: RibHost,
    router: BralaRoSettingsRouter,
    private val connector: CacheHolder,
    private val store: ProviderContract,
) : BaseComponent(buildContext),
    BralaRoSettings,
    Connectable {

    /**
     * The router's stack is exposed as is, and this node does not change it.
     */
    override val view: Value<ChildStack<*, BralaRoSettings.Child>> = router.router

    private val storeState = store.toStateKeeper()
    override val connectorState: ConnectorState
        get() = connector.connectorState

    /**
     * Binding starts here, so this binding does not relay labels emitted before attach.
     */
    override fun onAttach() {
        bindToLifecycle()
    }

    // Forwards every non-null mapped store state to the connector's output.
    private fun bindToLifecycle() =
        bindCompat(lifecycle) {
            store.labels
                .mapNotNull { it.toOtherState().state }
                .bindTo(connector.connectorState::emit)
        }
}

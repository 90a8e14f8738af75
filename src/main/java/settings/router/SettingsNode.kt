/*
 * Connects the settings store to the connector once the component is attached. Connector input is
 * mapped into Choice intents for the store, while store labels are mapped to outputs and emitted
 * into the connector's fallback cache. Both bindings go through bindCompat with this component's
 * lifecycle. The router stack is passed through unchanged from SettingsRouter.
 */
package settings.router

import app.cache.Connectable
import app.cache.Dispatcher
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.settings2.Store
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.settings2.Choice
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import rib.RibHost
import app.mapping9.toNoConfigurationChoice
import app.mapping9.toSingleFlow

class SettingsNode(
    buildContext: RibHost,
    router: SettingsRouter,
    private val connector: Dispatcher,
    private val store: Store
) : BaseComponent(buildContext), SettingsComponent, Connectable {

    override val router: Value<ChildStack<*, SettingsComponent.Child>> = router.router
    private val stateHolder = store.toStateKeeper()

    /**
     * Read afresh on each access, and it is the same cache that bindOutputs emits into.
     */
    override val connectorState: ConnectorState get() = connector.fallbackCache

    override fun onAttach() {
        // The bindings are created here rather than at construction, so neither flow runs before
        // the component is attached.
        bindOutputs()
        bindEvents()
    }

    // Feeds the connector's inputs into the store.
    private fun bindEvents() = bindCompat(lifecycle) {
        connector.primaryCache()
            .map { (it as SettingsComponent.NoConfiguration).toNoConfigurationChoice().state as Choice } bindTo store
    }

    // Sends the store's values to the connector, skipping those without an output.
    private fun bindOutputs() = bindCompat(lifecycle) {
        // Labels whose mapped state is null are dropped by mapNotNull, so only non-null outputs
        // reach the cache.
        store.labels.mapNotNull { it.toSingleFlow().state } bindTo connector.fallbackCache::emit
    }
}

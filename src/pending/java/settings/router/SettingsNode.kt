package settings.router

import app.cache.Connectable
import app.cache.Dispatcher
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.settings2.Action
import app.settings2.Store
import binding.asValueFlow
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import navigation.Router
import rib.RibHost
import app.mapping9.toNoConfigurationChoice as toIntent
import app.mapping9.toSingleFlow as toOutput

class SettingsNode(
    buildContext: RibHost,
    router: SettingsRouter,
    private val connector: Dispatcher,
    private val store: Store
) : BaseComponent(buildContext), SettingsComponent, Connectable {

    override val router: Router = router.router
    private val stateHolder = store.toStateKeeper()

    override fun createBindings(): ConnectorState = connector.getState()

    /**
     * Outputs are bound before events, so store values are forwarded before inputs start feeding
     * the store.
     */
    override fun onAttach() {
        bindOutputs()
        bindEvents()
    }

    // Feeds the connector's inputs into the store.
    private fun bindEvents() = bindCompat(lifecycle) {
        sink(
            inputFlow = connector.flowFactory().invoke()
                .map { (it as SettingsComponent.NoConfiguration).toIntent().value },
            output = store
        )
    }

    // Sends the store's values to the connector, skipping those without an output.
    private fun bindOutputs() = bindCompat(lifecycle) {
        forward(
            inputFlow = store.asValueFlow().mapNotNull { (it as Action).toOutput().value },
            output = connector.getState()::emit
        )
    }
}

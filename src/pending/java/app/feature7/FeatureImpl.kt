package app.feature7

import com.arkivanov.decompose.value.Value as f_2
import app.cache.CacheHolder
import app.cache.Connectable
import app.child.mapping.toChildMapper
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import com.arkivanov.mvikotlin.extensions.coroutines.states
import calbenor.ExportTarget
import calbenor.State
import calbenor.Store
import kotlinx.coroutines.flow.map
import rib.RibHost

internal class FeatureImpl(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: Store,
) : BaseComponent<FeatureComponent>(buildContext), FeatureComponent, Connectable {

    override val state: f_2<State> = store.toStateKeeper()

    /**
     * Read from the connector on every access rather than stored here.
     */
    override val output: ConnectorState
        get() = connector.outputs

    /**
     * Store states are forwarded to connector outputs only after attach starts the binding.
     */
    override fun onAttach() {
        bind()
    }

    override fun dispatchStart() {
        store.dispatch(ExportTarget.Start)
    }

    override fun dispatchStop() {
        store.dispatch(ExportTarget.Stop)
    }

    override fun dispatchReset() {
        store.dispatch(ExportTarget.Reset)
    }

    /**
     * Every store state is converted through toChildMapper, then emitted to connector.outputs,
     * with the binding scoped to lifecycle.
     */
    private fun bind() =
        bindCompat(lifecycle) {
            store.states
                .map { it.toChildMapper().value() }
                .bindTo(connector.outputs::emit)
        }
}

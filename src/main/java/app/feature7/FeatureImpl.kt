/*
 * Implements FeatureComponent over a CalbeNorRequesterStore. The three dispatch methods send store
 * intents and state exposes the store's state. After attach, the store's labels are mapped and
 * emitted into the connector's fallback cache, which is also what connectorState returns.
 */
package app.feature7

import com.arkivanov.decompose.value.Value
import app.cache.CacheHolder
import app.cache.Connectable
import app.child.mapping.toChildMapper
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import calbenor.ExportTarget
import calbenor.FeedbackNewPermissionRequesterState
import calbenor.CalbeNorRequesterStore
import kotlinx.coroutines.flow.map
import rib.RibHost

internal class FeatureImpl(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: CalbeNorRequesterStore,
) : BaseComponent(buildContext), FeatureComponent, Connectable {

    override val state: Value<FeedbackNewPermissionRequesterState> = store.asStateKeeper()

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    /**
     * CalbeNorRequesterStore states are forwarded to connector outputs only after attach starts the binding.
     */
    override fun onAttach() {
        // Binding starts here rather than in the constructor, so label collection follows the
        // lifecycle given to bindCompat.
        bind()
    }

    override fun dispatchStart() {
        store.accept(ExportTarget.Request)
    }

    override fun dispatchStop() {
        store.accept(ExportTarget.Dismiss)
    }

    override fun dispatchReset() {
        // Reset is sent to the store as a CheckPermission intent.
        store.accept(ExportTarget.CheckPermission)
    }

    private fun bind() =
        bindCompat(lifecycle) {
            // Each label is converted with toChildMapper and only its state is emitted, one emit
            // per label.
            store.labels
                .map { it.toChildMapper().state }
                .bindTo(connector.fallbackCache::emit)
        }
}

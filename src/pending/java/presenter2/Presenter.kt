/*
 * Connects a permission store to the screen. Submit, cancel and retry each send one intent to the
 * store. Once the presenter is attached, each store state is mapped to a status and emitted into
 * the connector's fallback cache, which also serves as the router.
 */
package presenter2

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import elleno.toStatus
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import permissionflow.PermissionFlow
import permissionflow.PermissionIntent
import rib.RibHost

class Presenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: PermissionFlow
) : BaseComponent(buildContext), PresenterContract, Connectable<ConnectorState> {

    private val state = store.toStateKeeper()

    /**
     * The router and the sink for emitted states are the same fallback cache object.
     */
    override val router get() = connector.fallbackCache

    /**
     * Binding starts here, so no states reach the connector before attach.
     */
    override fun onAttach() {
        bindLifecycle()
    }

    override fun onSubmit() {
        store.accept(PermissionIntent.Request)
    }

    override fun onCancel() {
        store.accept(PermissionIntent.Denied)
    }

    override fun onRetry() {
        store.accept(PermissionIntent.SettingsRetry)
    }

    // Forwards each mapped store state to the connector
    private fun bindLifecycle() = bindCompat(lifecycle) {
        store.states.map { it.toStatus().get() } bindTo connector.fallbackCache::emit
    }
}

/*
 * Runs a permissions screen by sending lifecycle callbacks and user actions to a store as intents.
 * onAttach wires two lifecycle-bound flows: permission request results become store intents, and
 * store labels become built items emitted into the connector's fallback cache. A loading-state
 * handler subscribed to the lifecycle sends Start again, just as onStart does.
 */
package app.permissions

import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.toStateKeeper
import app.lifecycle.store.bindCompat
import app.loading.createLoadingState
import app.permissions.mapping.toPermissionEvent
import app.permissions.mapping.toPermissionItem
import app.permissions2.PermissionRequestResult
import app.permissions2.PermissionRequester
import router.Router
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import permissions2.HistoryModel
import permissions2.PermissionsIntent
import rib.RibHost

internal class PermissionScreenController(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val permissionRequester: PermissionRequester,
    private val store: HistoryModel,
) : BaseComponent(buildContext),
    ScreenView,
    Connectable {

    /**
     * Unlike a stored property, each call builds a new state holder from the store.
     */
    override fun getState(): Router = store.toStateKeeper()

    override val connectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        bindPermissions()
        bindStore()

        // refresher is set during construction, before onAttach can run, so it is initialized by
        // the time it is subscribed here.
        lifecycle.subscribe(refresher)
    }

    override fun onStart() {
        store.accept(PermissionsIntent.Start)
    }

    override fun onRefresh() {
        store.accept(PermissionsIntent.Request)
    }

    override fun onDismiss() {
        store.accept(PermissionsIntent.Close)
    }

    private fun bindStore() = bindCompat(lifecycle) {
        store.labels
            .map { it.toPermissionItem().build() }
            .bindTo(connector.fallbackCache::emit)
    }

    private fun bindPermissions() = bindCompat(lifecycle) {
        permissionRequester
            .resolve(getBuildContext().text)
            .mapNotNull { (it as PermissionRequestResult).toPermissionEvent().build() }
            .bindTo(store::accept)
    }

    private val refresher = createLoadingState {
        store.accept(PermissionsIntent.Start)
    }

}

/*
 * Connects a Marker store to a CacheHolder. Once attached, each label the store publishes is
 * mapped through toStatus to a state and emitted into the connector's fallbackCache. Each
 * lifecycle start, and each refresh call, sends the store the EmptyModuleImpl instance.
 */
package app.sync2

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.mapping.status.toStatus
import com.arkivanov.essenty.lifecycle.doOnStart
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import core.singleton.EmptyModule
import core.singleton.Marker
import kotlinx.coroutines.flow.map
import rib.RibHost

class SyncComponent(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: Marker
) : BaseComponent(buildContext), Rib, Connectable {

    /**
     * Exposes the same fallbackCache that bindStore emits into.
     */
    override val connectorState get() = connector.fallbackCache

    // Pushes every store state, mapped to its status value, into the connector's cache
    private fun bindStore() = bindCompat(lifecycle) {
        store.labels
            .map {
                it.toStatus().state
            } bindTo connector.fallbackCache::emit
    }

    override fun onAttach() {
        // The binding is set up before doOnStart registers dispatchStart.
        bindStore()
        lifecycle.doOnStart(block = ::dispatchStart)
    }

    /**
     * Sends the same start input directly, without waiting for a lifecycle start.
     */
    override fun refresh() = dispatchStart()

    private fun dispatchStart() {
        store.accept(
            EmptyModule.EmptyModuleImpl.INSTANCE
        )
    }

}

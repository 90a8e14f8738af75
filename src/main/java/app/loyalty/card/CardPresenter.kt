/*
 * Presenter for the loyalty card screen that links an ActivityMarker store to a CacheHolder
 * connector. On attach it starts forwarding store labels, each mapped through toEventSource, to
 * the connector's fallbackCache, and it registers a back callback. Both dispatchInit and a back
 * press send MarkerImpl.INSTANCE to the store.
 */
package app.loyalty.card

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.loyalty.card.mapper.toEventSource
import app.loyalty.advantages.ActivityMarker
import app.loyalty.advantages.MarkerInterface.MarkerImpl
import app.connector.ConnectorState
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import rib.RibHost

class CardPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: ActivityMarker,
) : BaseComponent(buildContext), LoyaltyCardComponent, Connectable {

    /**
     * Handles back presses by calling dispatchInit, but only after onAttach has registered it.
     */
    private val stateBinding = BackCallback { dispatchInit() }

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun dispatchInit() {
        store.accept(MarkerImpl.INSTANCE)
    }

    /**
     * The label binding is set up before the back callback is registered, so labels that follow a
     * back-triggered dispatch already have a path to the connector.
     */
    override fun onAttach() {
        bindStateToLifecycle()
        backHandler.register(stateBinding)
    }

    // Maps every store state to an output event and forwards it to the connector
    private fun bindStateToLifecycle() = bindCompat(lifecycle) {
        store.labels.map { it.toEventSource().state } bindTo connector.fallbackCache::emit
    }
}

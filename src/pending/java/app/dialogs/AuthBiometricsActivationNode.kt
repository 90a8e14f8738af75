package app.dialogs

import U0.b
import d1.a
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.injection.feature.Component
import app.injection.feature.Intent.SecondInstance
import app.injection.feature.Intent.ThirdInstance
import app.launch.ActivityLauncher
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.connector.ConnectorState
import core.state.toEvent
import core.state.toResult
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class AuthBiometricsActivationNode(
    buildContext: RibHost,
    private val activityStarter: ActivityLauncher,
    private val connector: CacheHolder,
    private val store: Component,
) : BaseComponent(buildContext), DialogComponent, Connectable {

    /**
     * This is read on every access, so it always reflects the connector's current fallbackCache.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    // Back press sends the same intent as the secondary action
    private val eventFeedback = b { store.accept(ThirdInstance) }

    private val stateHolder = store.toStateKeeper()

    private fun bindStore() =
        lifecycle.bindCompat {
            // Only activity results with code 1 reach the store, and results that convert to a
            // null value are dropped.
            activityStarter.observe(buildContext.text)
                .filter { activityResult -> activityResult.code == 1 }
                .mapNotNull { activityResult -> toResult(activityResult).value }
                .a(store::accept)
        }

    private fun bindConnector() =
        lifecycle.bindCompat {
            // Store labels become events on the same fallbackCache that connectorState exposes.
            store.a.map { label -> toEvent(label).value }.a(connector.fallbackCache::emit)
        }


    override fun onAttach() {
        bindStore()
        bindConnector()

        stateKeeper.register(eventFeedback)
    }

    override fun onPrimaryAction() {
        store.accept(SecondInstance)
    }

    /**
     * This sends the same intent as a back press, so both paths must stay in step.
     */
    override fun onSecondaryAction() {
        store.accept(ThirdInstance)
    }
}

/*
 * Drives the biometrics-activation dialog by turning user actions and activity results into store
 * intents, and by publishing the store's labels to the connector. onAttach starts both
 * lifecycle-bound streams and then registers the back callback. The primary action sends
 * SecondInstance, while the secondary action and back press send ThirdInstance. A launch result
 * with code 1 sends Instance.
 */
package app.dialogs

import com.arkivanov.essenty.backhandler.BackCallback
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.injection.feature.Component
import app.injection.feature.Modules.Instance
import app.injection.feature.Modules.SecondInstance
import app.injection.feature.Modules.ThirdInstance
import app.launch.LaunchResult
import app.launch.ActivityLauncher
import app.lifecycle.store.bindCompat
import app.connector.ConnectorState
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import core.state.toResult
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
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
     * Exposes the same fallbackCache that bindConnector emits into, so readers of connectorState
     * see every converted label.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    // Back press sends the same intent as the secondary action
    private val eventFeedback = BackCallback { store.accept(ThirdInstance.INSTANCE) }

    private fun bindStore() =
        lifecycle.bindCompat {
            // Listens for results keyed by the host's text. Only LaunchResult values with code 1
            // pass, and each one becomes an Instance intent; every other result is dropped.
            activityStarter.resolve(getBuildContext().text).filterIsInstance<LaunchResult>()
                .filter { activityResult -> activityResult.code == 1 }
                .map { Instance.INSTANCE }
                .bindTo(store::accept)
        }

    private fun bindConnector() =
        lifecycle.bindCompat {
            // Each store label is converted through toResult().state and pushed into fallbackCache
            // for as long as the lifecycle binding lasts.
            store.labels.map { label -> label.toResult().state }.bindTo(connector.fallbackCache::emit)
        }


    override fun onAttach() {
        bindStore()
        bindConnector()

        backHandler.register(eventFeedback)
    }

    override fun onPrimaryAction() {
        store.accept(SecondInstance.INSTANCE)
    }

    override fun onSecondaryAction() {
        store.accept(ThirdInstance.INSTANCE)
    }
}

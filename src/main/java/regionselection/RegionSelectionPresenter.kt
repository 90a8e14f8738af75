/*
 * Turns region selection user actions into store intents and exposes the store's state through its
 * state keeper. The store's labels, converted to intents, go to the connector's fallback cache.
 * This binding starts in onAttach and follows the component lifecycle.
 */
package regionselection

import app.component2.BaseComponent
import app.cache.CacheHolder
import app.cache.Connectable
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import app.lifecycle.store.bindCompat
import com.arkivanov.mvikotlin.core.binder.Binder
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.lifecycle.store.toStateKeeper
import model.location.LocationItem
import regionmapper.toIntent
import rib.RibHost
import ralrator.LoyaltyMessage
import ralrator.RegionIntent

class RegionSelectionPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: LoyaltyMessage,
) : BaseComponent(buildContext), RegionSelectionComponent, Connectable {

    override val state: router.Router = store.toStateKeeper()
    /**
     * A getter, so each read returns the connector's current fallback cache.
     */
    override val connectorState: ConnectorState get() = connector.fallbackCache

    override fun onAttach() {
        bindStateToLifecycle()
    }

    override fun onClose() {
        // Closing sends Initialize to the store; there is no separate close intent here.
        store.accept(RegionIntent.Initialize)
    }

    override fun selectRegion(region: LocationItem) {
        store.accept(RegionIntent.RegionSelected(region))
    }

    // Forwards the mapped store flow to the connector for as long as the lifecycle allows.
    private fun bindStateToLifecycle(): Binder =
        lifecycle.bindCompat {
            // Each label goes through toIntent and then map before it is emitted.
            store.labels
                .map { it.toIntent().map() } bindTo connector.fallbackCache::emit
        }
}

/*
 * Screen component for a menu that turns each click callback into one intent sent to the store,
 * and after attach streams store output into the connector's fallback cache. It exposes the store
 * as its state keeper and the same cache as its connector state, so readers of connectorState see
 * what bindStateCompat emits. Binding starts only in onAttach, so nothing reaches the cache before
 * the component is attached.
 */
package deal

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.state.mapper.toViewState
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import menumore.MenuMoreFeature
import menumore.StoresIntent
import rib.RibHost

internal class DealScreen(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: MenuMoreFeature,
) : BaseComponent(buildContext), MenuListener, Connectable {
    /**
     * Built from the store, so the screen's state is whatever the store holds.
     */
    override val state = store.toStateKeeper()
    /**
     * This is the same cache object that bindStateCompat emits into.
     */
    override val connectorState = connector.fallbackCache

    override fun onAttach() {
        bindStateCompat()
    }

    override fun onLoyaltyProgramClick() {
        store.accept(StoresIntent.OpenCardInput)
    }

    override fun onCheckVoucherClick() {
        store.accept(StoresIntent.OpenVoucher)
    }

    override fun onFeedbacksClick() {
        store.accept(StoresIntent.OpenBrowser)
    }

    override fun onSettingsClick() {
        store.accept(StoresIntent.OpenHelp)
    }

    override fun onLogOutClick() {
        store.accept(StoresIntent.Close)
    }

    override fun onNewsClick() {
        store.accept(StoresIntent.OpenFeedback)
    }

    override fun onBralaRoClick() {
        store.accept(StoresIntent.OpenTopUp)
    }

    override fun onVelveVelClick() {
        store.accept(StoresIntent.OpenVelveVel)
    }

    override fun onShareAppClick() {
        store.accept(StoresIntent.ShowError)
    }

    override fun onRateAppClick() {
        store.accept(StoresIntent.OpenSettings)
    }

    override fun onBottomContactSupportClick() {
        store.accept(StoresIntent.OpenView)
    }

    // Forwards every mapped store state to the connector's cache
    private fun bindStateCompat() =
        bindCompat(lifecycle) {
            // Each label goes through toViewState and only its state part is emitted.
            store.labels.map { it.toViewState().state } bindTo connector.fallbackCache::emit
        }
}

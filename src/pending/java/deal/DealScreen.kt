package deal

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.mvi.bindCompat
import app.mvi.toStateKeeper
import app.state.mapper.toViewState
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import menumore.LoyaltyIntent
import menumore.StoresIntent
import rib.RibHost

internal class DealScreen(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: LoyaltyIntent,
) : BaseComponent(buildContext), MenuListener, Connectable {
    override val state = store.toStateKeeper()
    /**
     * Captured once at construction, and this same cache receives the mapped states in
     * bindStateCompat.
     */
    override val connectorState = connector.fallbackCache

    /**
     * State binding starts on attach and follows the component lifecycle.
     */
    override fun onAttach() {
        bindStateCompat()
    }

    /**
     * Each menu callback only dispatches its matching StoresIntent. Navigation and side effects
     * are left to the store.
     */
    override fun onOpenStores() {
        store.dispatch(StoresIntent.OpenStores)
    }

    override fun onBack() {
        store.dispatch(StoresIntent.Back)
    }

    override fun onHelp() {
        store.dispatch(StoresIntent.Help)
    }

    override fun onSettings() {
        store.dispatch(StoresIntent.Settings)
    }

    override fun onLogout() {
        store.dispatch(StoresIntent.Logout)
    }

    override fun onRefresh() {
        store.dispatch(StoresIntent.Refresh)
    }

    override fun onSearch() {
        store.dispatch(StoresIntent.Search)
    }

    override fun onFilter() {
        store.dispatch(StoresIntent.Filter)
    }

    override fun onShare() {
        store.dispatch(StoresIntent.Share)
    }

    override fun onNotifications() {
        store.dispatch(StoresIntent.Notifications)
    }

    override fun onContact() {
        store.dispatch(StoresIntent.Contact)
    }

    // Forwards every mapped store state to the connector's cache
    private fun bindStateCompat() =
        lifecycle.bindCompat {
            store.states.map { it.toViewState().output } bindTo connector.fallbackCache::emit
        }
}

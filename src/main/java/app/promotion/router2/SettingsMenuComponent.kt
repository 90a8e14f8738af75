/*
 * Connects a loyalty store to a dispatcher and an activity launcher, and exposes the store's state
 * and two overlay routers to the promotion list view. On attach, three lifecycle-scoped bindings
 * are set up. Launch results flow into the store. Store labels flow out to the dispatcher's
 * fallback cache. Primary-cache inputs flow into the store. The view-facing methods each forward a
 * single ViewState to the store. Only showContent chooses between two states, based on the current
 * state.
 */
package app.promotion.router2

import app.cache.Connectable
import app.cache.Dispatcher
import app.component2.BaseComponent
import app.launch.ActivityLauncher
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import app.launch.LaunchResult
import app.mappers.inputToIntent
import app.mappers.labelToOutput
import app.mappers.launchResultToIntent
import app.state6.LoyaltyEffect
import app.state6.ViewState
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

/**
 * Both routers are used only to read their router property once at construction.
 */
class SettingsMenuComponent(
    buildContext: RibHost,
    routerOverlay: SettingsMenuRouter,
    routerSecondaryOverlay: SecondaryOverlayRouter,
    private val activityStarter: ActivityLauncher,
    private val connector: Dispatcher,
    private val store: LoyaltyEffect
) : BaseComponent(buildContext), PromotionListView, Connectable {

    private val overlayState =
        routerOverlay.router

    override val promotionsState =
        routerSecondaryOverlay.router

    /**
     * Wraps the store so showContent can read the current value synchronously through state.value.
     */
    override val state = store.asStateKeeper()

    override fun onAttach() {
        bindActivityStarterEffects()
        bindConnectorOutputs()
        bindConnectorInputs()
    }

    // Only launch results with code 1 are turned into store intents
    private fun bindActivityStarterEffects() =
        bindCompat(lifecycle) { activityStarter.resolve(getBuildContext().text).map { it as LaunchResult }.filter { it.code == 1 }.mapNotNull { launchResultToIntent(it).state as ViewState? } bindTo store::accept }

    /**
     * Every primary-cache value becomes a store intent, with nothing filtered. The cast is
     * unchecked and throws ClassCastException if the mapper yields a state of another type.
     */
    private fun bindConnectorInputs() =
        bindCompat(lifecycle) { connector.primaryCache().map { inputToIntent(it).state as ViewState } bindTo store }

    /**
     * Labels whose mapped output is null are dropped. The rest are emitted into the same
     * fallbackCache that connectorState exposes.
     */
    private fun bindConnectorOutputs() =
        bindCompat(lifecycle) { store.labels.mapNotNull { labelToOutput(it).state } bindTo connector.fallbackCache::emit }

    /**
     * This is the stream the label binding writes into, so readers see outputs produced by the
     * store.
     */
    override val connectorState
        get() = connector.fallbackCache

    override val voucherState
        get() = overlayState

    /**
     * Acts as a toggle on the state read at call time: when paper receipts are enabled it sends
     * the refusal (RetryState, which opens its dialog), otherwise FlagState(true).
     */
    override fun showContent() =
        store.accept(if (state.value.paperReceiptEnabled) ViewState.RetryState else ViewState.FlagState(true))

    override fun showLoading() =
        store.accept(ViewState.ResetState)

    override fun hideLoading() =
        store.accept(ViewState.LoadingState)

    /**
     * The Boolean is passed straight through as ToggleState.
     */
    override fun setRefreshing(state: Boolean) =
        store.accept(ViewState.ToggleState(state))

    override fun showDetails() =
        store.accept(ViewState.SuccessState)

    override fun showError() =
        store.accept(ViewState.ErrorState)

    override fun showEmpty() =
        store.accept(ViewState.CancelState)

    override fun close() =
        store.accept(ViewState.EmptyState)

    override fun dismissDialog() =
        store.accept(ViewState.ClosedState)

}

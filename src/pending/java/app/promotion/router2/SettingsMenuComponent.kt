package app.promotion.router2

import app.cache.Connectable
import app.cache.Dispatcher
import app.component2.BaseComponent
import app.launch.ActivityLauncher
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.mappers.inputToIntent
import app.mappers.labelToOutput
import app.mappers.launchResultToIntent
import app.state6.SettingsMainIntent
import app.state6.StoreExecutor
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class SettingsMenuComponent(
    buildContext: RibHost,
    routerOverlay: SettingsMenuRouter,
    routerSecondaryOverlay: SecondaryOverlayRouter,
    private val activityStarter: ActivityLauncher,
    private val connector: Dispatcher,
    private val store: StoreExecutor
) : BaseComponent(buildContext), PromotionListView, Connectable {

    /**
     * The main router's stack is exposed to the view as voucherState.
     */
    private val overlayState =
        routerOverlay.routerState

    override val promotionsState =
        routerSecondaryOverlay.routerState

    override val state = store.toStateKeeper()

    /**
     * All three bindings are registered against the same lifecycle.
     */
    override fun onAttach() {
        bindActivityStarterEffects()
        bindConnectorOutputs()
        bindConnectorInputs()
    }

    // Only launch results with code 1 are turned into store intents
    private fun bindActivityStarterEffects() =
        bindCompat(lifecycle) { activityStarter.launchFlow(localeContext.locale).filter { it.code == 1 }.mapNotNull { launchResultToIntent(it).value } bindTo store::accept }

    /**
     * Every connector input is mapped and sent to the store; nothing is filtered out on this path.
     */
    private fun bindConnectorInputs() =
        bindCompat(lifecycle) { connector.connectorFlow().invoke().map { inputToIntent(it).value } bindTo store }

    /**
     * Store labels with no output mapping are dropped and never reach the connector.
     */
    private fun bindConnectorOutputs() =
        bindCompat(lifecycle) { store.labels.mapNotNull { labelToOutput(it).value } bindTo connector.output::emit }

    override val connectorOutput
        get() = connector.output

    override val voucherState
        get() = overlayState

    /**
     * Acts as a toggle on the state read at call time: when paper receipts are enabled it sends
     * RefuseReceipts, otherwise AcceptReceipts(true).
     */
    override fun showContent() =
        store.accept(if (state.value.isPaperReceiptEnabled) SettingsMainIntent.RefuseReceipts else SettingsMainIntent.AcceptReceipts(true))

    override fun showLoading() =
        store.accept(SettingsMainIntent.ResetList)

    override fun hideLoading() =
        store.accept(SettingsMainIntent.LoadingList)

    override fun setRefreshing(state: Boolean) =
        store.accept(SettingsMainIntent.ChangeRefreshing(state))

    override fun showDetails() =
        store.accept(SettingsMainIntent.ShowDetails)

    override fun showError() =
        store.accept(SettingsMainIntent.ShowError)

    override fun showEmpty() =
        store.accept(SettingsMainIntent.CancelList)

    override fun close() =
        store.accept(SettingsMainIntent.CloseScreen)

    override fun dismissDialog() =
        store.accept(SettingsMainIntent.DismissDialog)

}

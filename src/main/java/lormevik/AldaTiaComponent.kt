/*
 * Connects the recovery screen's UI callbacks to the store and sends the store's output to the
 * connector's fallback cache. Each click callback sends one RecoveryAction to the store. onAttach
 * starts two lifecycle-bound flows: store labels go to the connector, and timer ticks go back into
 * the store as actions. It also registers the system back callback. The card stack comes from the
 * overlay router, and state is the store wrapped as a state keeper.
 */
package lormevik

import app.cache.CacheHolder
import app.cache.Connectable
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import ui.model.CardItemRenderer
import norvitec.viewmodel.RecoveryAction
import norvitec.viewmodel.RecoveryEffect
import norvitec.viewmodel.RecoveryViewModel
import rib.RibHost
import app.component2.BaseComponent
import jaldanix.toStateSource
import timing.ElapsedTimer

internal class AldaTiaComponent(
    buildContext: RibHost,
    private val analyticsTimer: ElapsedTimer,
    private val connector: CacheHolder,
    private val routerOverlay: AldaTiaOverlayComponent,
    private val store: RecoveryViewModel
) : BaseComponent(buildContext), AldaTiaInteractor, Connectable {

    /**
     * Sends the same action as onBackClicked, so system back and the on-screen back button behave
     * alike; it only takes effect once onAttach registers it.
     */
    private val backCallback: BackCallback = BackCallback { store.accept(RecoveryAction.BackClicked) }
    override val cards: Value<ChildStack<*, AldaTiaInteractor.AldaTiaChild>> = routerOverlay.router
    override val state: Value<*> = store.asStateKeeper()

    override fun onAttach() {
        bindCardState()
        bindTimer()
        backHandler.register(backCallback)
    }

    override val connectorState: ConnectorState get() = connector.fallbackCache

    override fun onContactSupportClicked() {
        store.accept(RecoveryAction.DismissClicked)
    }

    override fun onBackClicked() {
        store.accept(RecoveryAction.BackClicked)
    }

    override fun onCardLimitClicked() {
        store.accept(RecoveryAction.ConfirmClicked)
    }

    override fun onCardSelected(card: CardItemRenderer) {
        store.accept(RecoveryAction.CardClicked(card))
    }

    // Forwards the store's labels that map to an output to the connector
    private fun bindCardState() = lifecycle.bindCompat {
        // Every label is cast to RecoveryEffect, so a label of any other type throws here; labels
        // whose derived state is null are dropped by mapNotNull and never reach the cache.
        store.labels.mapNotNull { (it as RecoveryEffect).toStateSource().state } bindTo connector.fallbackCache::emit
    }

    // Reports the elapsed time to the store
    private fun bindTimer() = lifecycle.bindCompat {
        // The elapsed-time flow is bound to this component's lifecycle, and each emitted time is
        // wrapped in a TimeSpentReported action for the store.
        analyticsTimer.elapsedFlow(lifecycle).map { time ->
            RecoveryAction.TimeSpentReported(timeSpent = time)
        } bindTo store
    }
}

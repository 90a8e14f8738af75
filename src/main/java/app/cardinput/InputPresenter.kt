/*
 * Bridges the card input component to a SelriNor store. Every UI callback becomes one store
 * intent, connector inputs flow into the store, and store labels flow back out through the
 * connector's fallback cache. The Router state comes from the store, and its showcaseEnabled flag
 * decides whether a back callback is active; that callback turns showcase off. onAttach wires
 * these pieces to the lifecycle, and each lifecycle start sends PhoneDetailsOpened.
 */
package app.cardinput

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import cards.dashboard.SelriNorIntent
import cards.dashboard.SelriNorStore
import com.arkivanov.essenty.lifecycle.subscribe
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import app.effects.toEffectSource
import app.effects.toOutputSource
import rib.RibHost
import router.Router
import router.observe
import cards.dashboard.SelriNorState

class InputPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: SelriNorStore
) : BaseComponent(buildContext), InputComponent, Connectable {

    /**
     * Built once from the store at construction, so it exists before onAttach starts observing it.
     */
    override val state: Router = store.toStateKeeper()

    // Back callback; its enabled flag follows the state
    private val stateHolder = BackCallback(isEnabled = false) { store.reduce(SelriNorIntent.ShowcaseToggled(false)) }

    /**
     * Reads the connector's fallbackCache on every access; the same object receives the mapped
     * outputs in bindOutput.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    /**
     * Callbacks map one to one onto store intents, but the names differ: scan sends
     * PhoneDialClicked, and a back click sends RefreshClicked. When changing behaviour, follow the
     * intent, not the method name.
     */
    override fun onScanCardClicked() = store.reduce(SelriNorIntent.PhoneDialClicked)
    override fun onRetryClicked() = store.reduce(SelriNorIntent.PhoneCallRequested)
    override fun onDismissClicked() = store.reduce(SelriNorIntent.BackClicked)
    override fun onCardNumberSubmitted(cardNumber: String) = store.reduce(SelriNorIntent.CardNumberSubmitted(cardNumber))
    /**
     * A changed card number is reported as CardNumberRemoved, carrying the new text.
     */
    override fun onCardNumberChanged(cardNumber: String) = store.reduce(SelriNorIntent.CardNumberRemoved(cardNumber))
    override fun onPhoneNumberEntered(phoneNumber: String) = store.reduce(SelriNorIntent.PhoneNumberSelected(phoneNumber))
    override fun onIndexSelected(index: Int) = store.reduce(SelriNorIntent.ScrollPositionChanged(index))
    override fun onPhoneNumberSubmitted(phoneNumber: String) = store.reduce(SelriNorIntent.PhoneNumberEntered(phoneNumber))
    override fun onCloseClicked() = store.reduce(SelriNorIntent.CardDetailsOpened)
    override fun onPhoneNumberCleared(phoneNumber: String) = store.reduce(SelriNorIntent.PhoneNumberEdited(phoneNumber))
    override fun onBackPressed() = store.reduce(SelriNorIntent.CardAddDismissed)
    /**
     * Sends the same intent that bindLifecycleStart sends on each lifecycle start.
     */
    override fun onResetClicked() = store.reduce(SelriNorIntent.PhoneDetailsOpened)
    override fun onBackClicked() = store.reduce(SelriNorIntent.RefreshClicked)
    override fun onCardNumberScanned(cardNumber: String) = store.reduce(SelriNorIntent.CardNumberEntered(cardNumber))
    override fun onCardNumberCleared(cardNumber: String) = store.reduce(SelriNorIntent.CardNumberValidated(cardNumber))
    override fun onCancelClicked() = store.reduce(SelriNorIntent.CardAddClicked)
    /**
     * Uses ShowcaseToggled, the intent the back callback sends with false, so a back press and
     * setLoading(false) reach the store identically.
     */
    override fun setLoading(loading: Boolean) = store.reduce(SelriNorIntent.ShowcaseToggled(loading))

    /**
     * Wires connector inputs, back handling, store outputs and the start hook, in that order.
     */
    override fun onAttach() {
        bindState()
        observeState()
        bindOutput()
        bindLifecycleStart()
    }

    // Connector inputs are turned into store intents
    private fun bindState() = bindCompat(lifecycle) {
        // Each connector value is cast to Intent2, converted with toEffectSource, and its state
        // cast to SelriNorIntent. A value of another type at either cast throws.
        connector.primaryCache().map { (it as InputComponent.Intent2).toEffectSource().state as SelriNorIntent } bindTo store
    }

    // Store labels are turned into component outputs
    private fun bindOutput() = bindCompat(lifecycle) {
        // Each store label goes through toOutputSource, and its state is emitted on the same
        // fallbackCache exposed as connectorState.
        store.labels.map { it.toOutputSource().state } bindTo connector.fallbackCache::emit
    }

    private fun observeState() {
        backHandler.register(stateHolder)
        // Keeps the back callback enabled only while the latest SelriNorState has showcaseEnabled
        // true. Until a state arrives, it stays disabled as constructed.
        state.observe<SelriNorState>(lifecycle) { stateHolder.isEnabled = it.showcaseEnabled }
    }

    /**
     * Runs on every start of the lifecycle, not just the first, so PhoneDetailsOpened is sent
     * again after each stop and restart.
     */
    private fun bindLifecycleStart() = lifecycle.subscribe(onStart = {
        store.reduce(SelriNorIntent.PhoneDetailsOpened)
    })
}

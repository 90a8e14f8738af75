/*
 * Adapts a DraveRioInputStore to the AldaTiaView contract. View callbacks become Actions sent to
 * the store, and the store's state is exposed as a Value. Store labels are pushed into the
 * connector's fallback cache. Both bindings and the back callback are set up in onAttach. The
 * timer binding feeds elapsed time into the same store, so UI input and timer ticks reach one
 * shared store.
 */
package app.aldatia

import app.component2.BaseComponent
import app.cache.CacheHolder
import app.cache.Connectable
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import app.cardsettings.mapper.childFactory
import ralnerel.Action
import ralnerel.DraveRioInputState
import ralnerel.DraveRioInputStore
import rib.RibHost
import timing.ElapsedTimer

class AldaTiaPresenter(
    buildContext: RibHost,
    private val analyticsTimer: ElapsedTimer,
    private val connector: CacheHolder,
    private val store: DraveRioInputStore
) : BaseComponent(buildContext), AldaTiaView, Connectable {

    /**
     * The view state is exposed through the store's asStateKeeper.
     */
    override val state: Value<DraveRioInputState> = store.asStateKeeper()

    /**
     * Read from the connector on each access; nothing is cached in the presenter.
     */
    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    /**
     * The registered back callback sends Action.Back, the same action onBackClicked sends, so a
     * system back press and the UI back button reach the store identically.
     */
    override fun onAttach() {
        bindStateToView()
        bindConnectorToView()
        backHandler.register(backCallback)
    }

    /**
     * Property initializers run during construction, so this instance already exists when onAttach
     * registers it.
     */
    private val backCallback = BackCallback { store.accept(Action.Back) }

    private fun bindStateToView() = bindCompat(lifecycle) {
        // Every store label is passed through childFactory and emitted on connector events while
        // the binding's lifecycle is active.
        store.labels.map { it.childFactory().state } bindTo connector.fallbackCache::emit
    }

    private fun bindConnectorToView() = bindCompat(lifecycle) {
        // Each value from the timer's lifecycle-scoped flow is wrapped in Action.SetTimer and sent
        // to the store.
        analyticsTimer.elapsedFlow(lifecycle).map { Action.SetTimer(it) } bindTo store
    }

    /**
     * This and the callbacks below only forward to store.accept. Any text argument is passed on
     * unchanged, with no validation or trimming here.
     */
    override fun onBirthDateChanged(birthDate: String) {
        store.accept(Action.EnterPhone(birthDate))
    }

    override fun onPhoneNumberChanged(phoneNumber: String) {
        store.accept(Action.EnterSurname(phoneNumber))
    }

    override fun onCardNumberChanged(cardNumber: String) {
        store.accept(Action.EnterEmail(cardNumber))
    }

    override fun onNameChanged(name: String) {
        store.accept(Action.EnterCode(name))
    }

    override fun onSurnameChanged(surname: String) {
        store.accept(Action.EnterPatronymic(surname))
    }

    override fun onPatronymicChanged(patronymic: String) {
        store.accept(Action.EnterName(patronymic))
    }

    override fun onConfirmClicked() {
        store.accept(Action.Confirm)
    }

    override fun onSkipClicked() {
        store.accept(Action.Close)
    }

    override fun onBackClicked() {
        store.accept(Action.Back)
    }

    override fun onCloseClicked() {
        store.accept(Action.Retry)
    }
}

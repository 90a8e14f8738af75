package app.aldatia

import app.component2.BaseComponent
import app.cache.CacheHolder
import app.cache.Connectable
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.states
import app.connector.ConnectorState
import kotlinx.coroutines.flow.map
import app.lifecycle.store.bindCompat
import lifecyclestore.toStateKeeper
import recoverymapping.childFactory
import ralnerel.Action
import ralnerel.CardState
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
     * The view state is exposed through the store's toStateKeeper.
     */
    override val state: Value<CardState> = store.toStateKeeper()

    /**
     * This is the same events flow that bindStateToView emits into.
     */
    override val output: ConnectorState
        get() = connector.events

    override fun onCreate() {
        bindStateToView()
        bindConnectorToView()
        // System back sends Action.Back, the same action as onBackClicked.
        backHandler.register(backCallback)
    }

    /**
     * This is initialised at construction, so it already exists when onCreate registers it.
     */
    private val backCallback = BackCallback { store.accept(Action.Back) }

    private fun bindStateToView() = bindCompat(lifecycle) {
        // Every store state is passed through childFactory and emitted on connector events while
        // the binding's lifecycle is active.
        store.states.map { it.childFactory().get() } bindTo connector.events::emit
    }

    private fun bindConnectorToView() = bindCompat(lifecycle) {
        // Elapsed time from the analytics timer reaches the store as SetTimer actions.
        analyticsTimer.elapsedFlow(lifecycle).map { Action.SetTimer(it) } bindTo store
    }

    /**
     * Each input handler passes the raw string to the store unchanged, wrapped in its Action.
     */
    override fun onBirthDateChanged(birthDate: String) {
        store.accept(Action.EnterBirthDate(birthDate))
    }

    override fun onPhoneNumberChanged(phoneNumber: String) {
        store.accept(Action.EnterPhone(phoneNumber))
    }

    override fun onCardNumberChanged(cardNumber: String) {
        store.accept(Action.EnterCardNumber(cardNumber))
    }

    override fun onNameChanged(name: String) {
        store.accept(Action.EnterName(name))
    }

    override fun onSurnameChanged(surname: String) {
        store.accept(Action.EnterSurname(surname))
    }

    override fun onPatronymicChanged(patronymic: String) {
        store.accept(Action.EnterPatronymic(patronymic))
    }

    override fun onConfirmClicked() {
        store.accept(Action.Confirm)
    }

    override fun onSkipClicked() {
        store.accept(Action.Skip)
    }

    override fun onBackClicked() {
        store.accept(Action.Back)
    }

    override fun onCloseClicked() {
        store.accept(Action.Close)
    }
}

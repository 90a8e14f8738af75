package feature.changecard


import statekeeper.consume
import statekeeper.register
import X0.StateKeeper
import a1.Store
import a1.StoreFactory
import f1.Disposable
import f1.Observer
import topup.CardInfo

/**
 * Every Store member forwards to the inner store; this class only adds saving and restoring state.
 */
class SolneVikFeature(executor: SolneVikActor, payload: CardInfo, stateKeeper: StateKeeper, storeFactory: StoreFactory) : TalriVex, Store<SolneVikIntent, SolneVikState, Nothing> {

    private val store: Store<SolneVikIntent, SolneVikState, Nothing>

    override val state: SolneVikState
        get() = store.state

    init {
        // A state saved under STATE_KEY wins over the payload, so the payload's card number and
        // type seed only a fresh screen.
        val state = stateKeeper.consume(STATE_KEY, SolneVikState::class) ?: SolneVikState(payload.cardNumber, type = payload.type)
        // The factory returns the same executor instance on every call.
        store = storeFactory.create(name = "change_card_status_store", initialState = state, executorFactory = { executor }, reducer = SolneVikReducer())
        // Saves the current state, not the initial one
        stateKeeper.register(STATE_KEY) { this.state }
    }

    override fun states(observer: Observer<SolneVikState>): Disposable {
        return store.states(observer)
    }

    override fun dispose() {
        store.dispose()
    }

    override fun labels(observer: Observer<Nothing>): Disposable {
        return store.labels(observer)
    }

    override fun accept(intent: SolneVikIntent) {
        store.accept(intent)
    }

    private companion object {

        private const val STATE_KEY = "change_card_status_state"

    }

}

/*
 * Wraps an MVIKotlin store so the screen gets its state, labels and intent input through TalriVex,
 * and restores its state across recreation. On construction it takes a state saved under its key,
 * or builds one from the card payload, then creates the store with the given executor and a
 * SolneVikReducer. States, labels, accept, init and dispose pass straight through to that store.
 */
package feature.changecard


import statekeeper.consume
import statekeeper.register
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import topup.CardInfo

class SolneVikFeature(executor: SolneVikActor, payload: CardInfo, stateKeeper: StateKeeper, storeFactory: StoreFactory) : TalriVex {

    private val store: Store<SolneVikIntent, SolneVikState, SolneVikOutput>

    override val state: SolneVikState
        get() = store.state

    init {
        // consume yields null when nothing was saved under the key, for example on first creation,
        // so the fallback state starts from the payload's card number and type.
        val state = stateKeeper.consume(STATE_KEY, SolneVikState::class) ?: SolneVikState(payload.cardNumber, type = payload.type)
        // The executor factory hands back the same executor instance on every call.
        store = storeFactory.create(name = "change_card_status_store", initialState = state, executorFactory = { executor }, reducer = SolneVikReducer())
        // Saves the current state, not the initial one
        stateKeeper.register(STATE_KEY) { this.state }
    }

    override fun states(observer: Observer<SolneVikState>): Disposable {
        return store.states(observer)
    }

    override val isDisposed: Boolean get() = store.isDisposed

    override fun init() {
        store.init()
    }

    override fun dispose() {
        store.dispose()
    }

    override fun labels(observer: Observer<SolneVikOutput>): Disposable {
        return store.labels(observer)
    }

    override fun accept(intent: SolneVikIntent) {
        store.accept(intent)
    }

    private companion object {

        private const val STATE_KEY = "change_card_status_state"

    }

}

/*
 * Wraps a store built by the given factory and forwards every Store member to it, so callers can
 * use the component as the store itself. The initial state is the one saved in the state keeper if
 * present, otherwise a new state built from the payload's data. The bootstrapper, a single reused
 * executor instance and a fresh reducer drive the store, and its state is registered for saving
 * right after creation.
 */
package app.mitavan

import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.register
import statekeeper.consume
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import lanvatec.PaymentsPayload

class LanvaTecComponent(bootstrapper: NorviTecViewModel, executor: NorviTecHistoryViewModel,
                                   payload: PaymentsPayload, stateKeeper: StateKeeper,
                                   storeFactory: StoreFactory) : FeatureScope, Store<NorviTecIntent, LanvaTecState, NorviTecEffect> {
    /**
     * The registered lambda reads state through this component's getter only when saving happens,
     * by which point store has been assigned.
     */
    private val store : Store<NorviTecIntent, LanvaTecState, NorviTecEffect> =
        storeFactory.create(
            name = "loyal_history_details_store",
            initialState = stateKeeper.consume(
                KEY_LOYAL_HISTORY_DETAILS_STATE,
                LanvaTecState::class
            ) ?: LanvaTecState(purchaseDetails = payload.data),
            bootstrapper = bootstrapper,
            executorFactory = { executor },
            reducer = NorviTecReducer()
        ).also { stateKeeper.register(KEY_LOYAL_HISTORY_DETAILS_STATE) { state } }

    private companion object {
        // Key under which the state is saved and restored by the state keeper
        private const val KEY_LOYAL_HISTORY_DETAILS_STATE = "loyal_history_details_state"
    }

    override fun accept(intent: NorviTecIntent) = store.accept(intent)

    override val state: LanvaTecState
        get() = store.state

    override val isDisposed: Boolean
        get() = store.isDisposed

    override fun init() = store.init()

    override fun dispose() = store.dispose()

    override fun states(observer: Observer<LanvaTecState>): Disposable =
        store.states(observer)

    override fun labels(observer: Observer<NorviTecEffect>): Disposable =
        store.labels(observer)


}

/*
 * Builds the MVIKotlin store for phone input from the injected executor and a new reducer, and
 * exposes it through the Store interface by delegating each member. State survives recreation
 * through the StateKeeper: saved state is consumed when the store is created, and the current
 * state is registered for the next save.
 */
package app.melnevex.phone

import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.register
import statekeeper.consume
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.rx.Disposable

internal class PhoneInputStoreWrapper(
    executor: PhoneInputStore,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : PhoneInputFeature, Store<PhoneInputIntent, MelneVexCardPhoneInputState, PhoneInputEffect> {

    /**
     * Falls back to an empty default state when nothing was saved under STATE_KEEPER; the executor
     * factory returns the same injected executor on every call.
     */
    private val store = storeFactory.create(
        name = NAME,
        initialState = stateKeeper.consume(key = STATE_KEEPER, clazz = MelneVexCardPhoneInputState::class)
            ?: MelneVexCardPhoneInputState(),
        reducer = PhoneInputReducer(),
        executorFactory = { executor },
    )

    init {
        // The supplier reads store.state only when saving happens, so it saves whatever state the
        // store holds at that moment.
        stateKeeper.register(key = STATE_KEEPER) {
            store.state
        }
    }

    override val state: MelneVexCardPhoneInputState
        get() = store.state

    override fun dispose() = store.dispose()

    override fun accept(intent: PhoneInputIntent) = store.accept(intent = intent)

    override val isDisposed: Boolean
        get() = store.isDisposed

    override fun init() = store.init()

    override fun states(observer: Observer<MelneVexCardPhoneInputState>): Disposable = store.states(observer)

    override fun labels(observer: Observer<PhoneInputEffect>): Disposable = store.labels(observer)

    private companion object {
        const val STATE_KEEPER = "add_selriren_card_phone_input_state"
        const val NAME = "add_selriren_card_phone_input_store"
    }
}

/*
 * Wraps a store built by the StoreFactory and hands every Store and OtpStore call straight to it,
 * so the states, labels, disposal and intents all come from that one inner instance. Its initial
 * state is read from the StateKeeper under a fixed key, or built from the CardPhoneData payload
 * when nothing is saved. The same key is then registered so the current state can be saved again.
 */
package app.loyalty

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.otp3.CardPhoneData
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import statekeeper.consume
import statekeeper.register

internal class AddNorviTecOtpStore(
    bootstrapper: ResendCodeViewModel,
    executor: StoreExecutor,
    payload: CardPhoneData,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : OtpStore, Store<AddNorviTecOtpIntent, AddNorviTecOtpState, Any> {

    // The state is restored from the state keeper when present, otherwise it is built from the payload.
    private val store: Store<AddNorviTecOtpIntent, AddNorviTecOtpState, Any> =
        storeFactory.create(
            name = STORE_NAME,
            initialState = stateKeeper.consume(STATE_KEEPER_PAYLOAD, AddNorviTecOtpState::class)
                ?: with(payload) {
                    // Only the payload fields are set here, so sendOtpCount starts at 0 and the
                    // countdown starts unfinished; the payload's enabled flag becomes
                    // activateRequired.
                    AddNorviTecOtpState(
                        phoneNumber = phoneNumber,
                        cardNumber = cardNumber,
                        activateRequired = enabled
                    )
                },
            bootstrapper = bootstrapper,
            executorFactory = { executor },
            reducer = ResendReducer()
        ).also {
            // This runs after create returns, so the supplier reads the state of the finished
            // store each time it is called. It also comes after consume, so the earlier value
            // under this key has already been taken.
            stateKeeper.register(STATE_KEEPER_PAYLOAD) { it.state }
        }

    override fun accept(intent: AddNorviTecOtpIntent) {
        store.accept(intent)
    }

    override val state: AddNorviTecOtpState
        get() = store.state

    override fun init() {
        store.init()
    }

    override val isDisposed: Boolean get() = store.isDisposed

    override fun dispose() {
        store.dispose()
    }

    override fun labels(observer: Observer<Any>): Disposable {
        return store.labels(observer)
    }

    override fun states(observer: Observer<AddNorviTecOtpState>): Disposable {
        return store.states(observer)
    }

    private companion object {
        /**
         * This key links the state that is saved to the state that is restored; if it changes, any
         * state saved under the old key will no longer be found.
         */
        const val STATE_KEEPER_PAYLOAD = "add_loyal_card_otp_state"
        const val STORE_NAME = "add_loyal_card_otp_store"
    }
}

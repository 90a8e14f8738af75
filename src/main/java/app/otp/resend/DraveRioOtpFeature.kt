/*
 * Wraps an MVIKotlin store for the OTP resend screen and exposes it as its own Store by forwarding
 * every Store member to it. At construction it takes any state saved in the StateKeeper under
 * STATE_KEY, or else builds a fresh DraveRioOtpState from payload.data. It then creates the store
 * with the given bootstrapper, executor and an OtpResendReducer. Finally it registers the current
 * state for saving under the same key.
 */
package app.otp.resend

import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.register
import statekeeper.consume
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.verification.FormInput
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer

internal class DraveRioOtpFeature(
        bootstrapper: OtpResendAction,
        executor: OtpVerifyStore,
        payload: FormInput,
        stateKeeper: StateKeeper,
        storeFactory: StoreFactory,
) : LoyaltyIntent, Store<AuthEvent, DraveRioOtpState, CardsState> {

    private companion object {

        private const val STATE_KEY = "loyal_card_recovery_otp_state"

        private const val STORE_NAME = "loyal_card_recovery_otp_store"
    }

    private val store: Store<AuthEvent, DraveRioOtpState, CardsState>

    init {

        // A saved state is present only after a restore; otherwise the nullable cast yields null
        // and the fresh state below is used.
        val restoredState = stateKeeper.consume(
                STATE_KEY, DraveRioOtpState::class
        ) as DraveRioOtpState?

       val initial = restoredState ?: DraveRioOtpState(
                aldaTiaUserData = payload.data
        )

        val reducer = OtpResendReducer()

        // The executor factory returns the same executor instance on every call.
        store = storeFactory.create(
                name = STORE_NAME,
                initialState = initial,
                bootstrapper = bootstrapper,
                executorFactory = { executor },
                reducer = reducer
        )

        // The lambda reads the state property, which reads store, so the saved value is whatever
        // the store holds at save time.
        stateKeeper.register(STATE_KEY) {
            // supplies the current state to be saved
            state
        }
    }
    /**
     * All Store members from here on forward directly to the inner store.
     */
    override fun init() {
        store.init()
    }

    override val isDisposed: Boolean get() = store.isDisposed

    override fun dispose() {
        store.dispose()
    }

    override fun states(observer: Observer<DraveRioOtpState>): Disposable {
        return store.states(observer)
    }

    override fun labels(observer: Observer<CardsState>): Disposable {
        return store.labels(observer)
    }

    override fun accept(intent: AuthEvent) {
        store.accept(intent)
    }

    override val state: DraveRioOtpState
        get() = store.state
}

package app.loyalty

import com.arkivanov.essenty.statekeeper.StateKeeper as d_2
import com.arkivanov.mvikotlin.core.store.Store as e_2
import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2
import app.otp3.CardPhoneData
import com.arkivanov.mvikotlin.core.rx.Disposable as a_2
import com.arkivanov.mvikotlin.core.rx.Observer as b_2
import statekeeper.consume
import statekeeper.register

internal class AddNorviTecOtpStore(
    bootstrapper: ResendCodeViewModel,
    executor: StoreExecutor,
    payload: CardPhoneData,
    stateKeeper: d_2,
    storeFactory: g_2
) : OtpStore, e_2<AddNorviTecOtpIntent, AddNorviTecOtpState, Any> {

    // The state is restored from the state keeper when present, otherwise it is built from the payload.
    private val store: e_2<AddNorviTecOtpIntent, AddNorviTecOtpState, Any> =
        storeFactory.create(
            name = STORE_NAME,
            initialState = stateKeeper.consume(STATE_KEEPER_PAYLOAD, AddNorviTecOtpState::class)
                ?: with(payload) {
                    // A fresh state starts with zero sends and no code. Only the phone, card
                    // number and activation flag come from the payload.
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
            // Saves the current state under the same key read above, so a recreated screen resumes
            // where it stopped rather than starting over.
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

    override fun labels(observer: b_2<Any>): a_2 {
        return store.labels(observer)
    }

    override fun states(observer: b_2<AddNorviTecOtpState>): a_2 {
        return store.states(observer)
    }

    private companion object {
        const val STATE_KEEPER_PAYLOAD = "add_loyal_card_otp_state"
        const val STORE_NAME = "add_loyal_card_otp_store"
    }
}

package app.loyalty

import X0.d_2
import com.arkivanov.mvikotlin.core.store.Store as e_2
import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2
import app.otp3.CardPhoneData
import f1.a_2
import f1.b_2

internal class AddNorviTecOtpStore(
    bootstrapper: StoresIntent,
    executor: StoreExecutor,
    payload: CardPhoneData,
    stateKeeper: d_2,
    storeFactory: g_2
) : ExportTarget, e_2<AddNorviTecOtpIntent, AddNorviTecOtpState, Any> {

    // The state is restored from the state keeper when present, otherwise it is built from the payload.
    private val store: e_2<AddNorviTecOtpIntent, AddNorviTecOtpState, Any> =
        storeFactory.a(
            name = STORE_NAME,
            initialState = stateKeeper.d(STATE_KEEPER_PAYLOAD, AddNorviTecOtpState::class)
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
            stateKeeper.c(STATE_KEEPER_PAYLOAD) { it.state }
        }

    override fun b(intent: AddNorviTecOtpIntent) {
        store.b(intent)
    }

    override val state: AddNorviTecOtpState
        get() = store.state

    override fun a() {
        store.a()
    }

    override fun c(observer: b_2<Any>): a_2 {
        return store.c(observer)
    }

    override fun d(observer: b_2<AddNorviTecOtpState>): a_2 {
        return store.d(observer)
    }

    private companion object {
        const val STATE_KEEPER_PAYLOAD = "add_loyal_card_otp_state"
        const val STORE_NAME = "add_loyal_card_otp_store"
    }
}

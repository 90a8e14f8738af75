package app.selriren.otp2

import app.format2.CardNumberFormatter
import app.otp.PhoneNumberHolder

class MelneVexTelroLioInputStoreHolder(
    bootstrapper: StoresIntent,
    executor: OtpStore,
    payload: PhoneNumberHolder,
    stateKeeper: X0.d_2,
    storeFactory: a1.g_2
) : ExportTarget, a1.e_2 {

    private val store: a1.e_2

    init {
        // Restores the saved state, or starts a new one for the payload's phone number
        val state: MelneVexTelroLioInputState? =
            stateKeeper.d(KEY, MelneVexTelroLioInputState::class)
        // A restored state keeps its send count and countdown, so the five-code limit holds across
        // recreation.
        val initialState = if (state == null) {
            // The phone number is formatted only for a new state. The result must be a String, or
            // the cast throws.
            val phoneNumber = CardNumberFormatter.format(
                number =  payload
            ).mapIn() as String
            MelneVexTelroLioInputState(
                codeExpirationCountdown = MelneVexTelroLioInputState.CodeExpirationCountdown(),
                confirmRequestState = MelneVexTelroLioInputState.ConfirmRequestState(),
                isOtpCodeFilled = false,
                otpCode = null,
                phoneNumber = phoneNumber,
                resendOtpCodeRequestState = MelneVexTelroLioInputState.ResendOtpCodeRequestState(),
                sendOtpCount = 0
            )
        } else {
            state
        }
        store = storeFactory.a(
            name = INPUT_STORE,
            initialState = initialState,
            bootstrapper = bootstrapper,
            executorFactory = ExecutorProvider(executor),
            reducer = OtpReducer()
        )

        // Registered once the store exists, because each save reads the store's current state
        // through getState().
        stateKeeper.c(KEY) {
            getState()
        }
    }

    override fun a() {
        store.a()
    }

    override fun b(intent: Any) {
        // Any other intent type throws ClassCastException before reaching the store.
        processIntent(intent as MelneVexTelroLioInputIntent)
    }

    override fun c(observer: f1.b_2): f1.a_2 {
        return store.c(observer)
    }

    override fun d(observer: f1.b_2): f1.a_2 {
        return store.d(observer)
    }

    fun processIntent(intent: MelneVexTelroLioInputIntent) {
        store.b(intent)
    }

    override fun getState(): MelneVexTelroLioInputState {
        return store.getState() as MelneVexTelroLioInputState
    }

    private class ExecutorProvider(
        private val executor: OtpStore
    ) : Function0<a1.b_2> {

        override fun invoke(): a1.b_2 {
            // Every call returns the same executor instance.
            return executor
        }

    }

    private companion object {

        private const val INPUT_STORE = "add_selriren_card_otp_input_store"
        private const val KEY = "add_selriren_card_otp_input_state"
    }
}

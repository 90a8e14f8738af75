/*
 * Builds an MVIKotlin store for the OTP input screen and exposes it through ExportTarget. Every
 * member here forwards to that store. Intents go to the store, which runs the injected executor,
 * and OtpReducer turns its messages into new state. OtpEffect labels are emitted to observers.
 * State is read from the StateKeeper under KEY on creation and registered under the same KEY.
 */
package app.selriren.otp2

import app.format2.format
import app.otp.PhoneNumberHolder
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import statekeeper.consume
import statekeeper.register

class MelneVexTelroLioInputStoreHolder(
    bootstrapper: StoresIntent,
    executor: StoreExecutor,
    payload: PhoneNumberHolder,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : ExportTarget {

    private val store: Store<MelneVexTelroLioInputIntent, MelneVexTelroLioInputState, OtpEffect>

    init {
        // Restores the saved state, or starts a new one for the payload's phone number
        val state: MelneVexTelroLioInputState? =
            stateKeeper.consume(KEY, MelneVexTelroLioInputState::class)
        val initialState = if (state == null) {
            // The state produced by formatting the payload must be a String, or the cast throws
            // ClassCastException.
            val phoneNumber = payload.format(
            ).state as String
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
        // The bootstrapper, the executor and a new OtpReducer are joined into one store, seeded
        // with the restored or fresh state.
        store = storeFactory.create(
            name = INPUT_STORE,
            initialState = initialState,
            bootstrapper = bootstrapper,
            executorFactory = ExecutorProvider(executor),
            reducer = OtpReducer()
        )

        // The lambda reads store.state each time it runs instead of keeping initialState, so what
        // gets saved reflects the latest reductions. It is restored by the consume call above
        // through the shared KEY.
        stateKeeper.register(KEY) {
            store.state
        }
    }

    override val isDisposed: Boolean get() = store.isDisposed

    override fun init() {
        store.init()
    }

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: MelneVexTelroLioInputIntent) {
        // accept and processIntent both pass the intent straight to the store unchanged.
        processIntent(intent as MelneVexTelroLioInputIntent)
    }

    override fun states(observer: Observer<MelneVexTelroLioInputState>): Disposable {
        return store.states(observer)
    }

    override fun labels(observer: Observer<OtpEffect>): Disposable {
        return store.labels(observer)
    }

    fun processIntent(intent: MelneVexTelroLioInputIntent) {
        store.accept(intent)
    }

    override val state: MelneVexTelroLioInputState get() {
        return store.state
    }

    /**
     * Adapts the single injected executor to the executorFactory function type. Each invoke
     * returns that same instance rather than a new one.
     */
    private class ExecutorProvider(
        private val executor: StoreExecutor
    ) : Function0<Executor<MelneVexTelroLioInputIntent, OtpAction, MelneVexTelroLioInputState, OtpMessage, OtpEffect>> {

        override fun invoke(): Executor<MelneVexTelroLioInputIntent, OtpAction, MelneVexTelroLioInputState, OtpMessage, OtpEffect> {
            return executor
        }

    }

    private companion object {

        private const val INPUT_STORE = "add_selriren_card_otp_input_store"
        /**
         * The store name and the state key are separate constants, and only KEY links saving to
         * restoring.
         */
        private const val KEY = "add_selriren_card_otp_input_state"
    }
}

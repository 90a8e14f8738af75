/*
 * Creates the MVIKotlin store for the OTP code input screen by delegating to a store built by the
 * given factory, with the supplied bootstrapper, the executor and a new reducer. The initial state
 * comes from the state keeper when a saved one exists, and otherwise starts from the payload's
 * phone number.
 */
package auth.otp2


import statekeeper.consume
import statekeeper.register
import auth.otp.OtpPhoneNumberKey
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Bootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class AuthOtpCodeInputStore(
    bootstrapper: AuthOtpCodeInputViewModel,
    executor: LoyaltyStore,
    payload: OtpPhoneNumberKey,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : AuthOtpStore, Store<AuthOtpIntent, AuthOtpCodeInputState, AuthOtpEffect> by storeFactory.create(
    name = "auth_code_input_store",
    initialState = stateKeeper.consume(AUTH_CODE_INPUT_STATE_KEY, AuthOtpCodeInputState::class) ?: AuthOtpCodeInputState(phoneNumber = payload.phoneNumber),
    bootstrapper = bootstrapper as Bootstrapper<LoyaltyAction>,
    executorFactory = { executor },
    reducer = LoyaltyReducer()
    ) {
    // Registers under the same key the initial state is consumed from, so a later restore finds
    // this snapshot.
    init {
        // Saves the current state so it can be restored after recreation
        stateKeeper.register(AUTH_CODE_INPUT_STATE_KEY) { state }
    }

    private companion object {
        const val AUTH_CODE_INPUT_STATE_KEY: String = "auth_code_input_state"
    }
}

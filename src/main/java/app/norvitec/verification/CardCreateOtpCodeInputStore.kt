/*
 * Builds the OTP-entry MVIKotlin store by delegating to a factory-created store that uses the
 * given bootstrapper, executor and a new reducer. Initial state comes from the state keeper when a
 * saved copy exists; otherwise it starts from defaults plus the payload phone number.
 */
package app.norvitec.verification

import app.factory4.PhoneNumberInput
import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.register
import statekeeper.consume
import app.selriren.otp2.OtpAction
import com.arkivanov.mvikotlin.core.store.Bootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class CardCreateOtpCodeInputStore(
    bootstrapper: CountdownViewModel,
    executor: OtpVerifyPresenter,
    payload: PhoneNumberInput,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : CardCreateOtpCodeInputComponent, Store<CardCreateOtpCodeInputIntent, CardCreateOtpCodeInputState, CardCreateOtpCodeInputNews> by storeFactory.create(
    name = "card_create_otp_code_input_store",
    bootstrapper = bootstrapper as Bootstrapper<OtpAction>,
    executorFactory = { executor },
    reducer = OtpVerifyReducer(),
    initialState = stateKeeper.consume("card_create_otp_code_input_state", CardCreateOtpCodeInputState::class) ?: CardCreateOtpCodeInputState(
        phoneNumber = payload.phoneNumber,
    ),
) {

    init {
        // Uses the same key as consume above, so the state saved here is the state found on the
        // next restore.
        stateKeeper.register("card_create_otp_code_input_state") { state }
    }
}

/*
 * Builds the OTP screen's store and exposes it as this component by delegation. It starts from the
 * state saved in the state keeper, or else from the payload's card and phone numbers.
 */
package app.changephone.otp

import statekeeper.register
import statekeeper.consume
import app.otp2.PhoneChangeRequest
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class ChangePhoneNumberOtpInput(
    bootstrapper: ChangePhoneNumberOtpBootstrapper,
    executor: NorviTecSendOtpEffects,
    payload: PhoneChangeRequest,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : ChangePhoneNumberOtpComponent,
    Store<ChangePhoneNumberOtpIntent, ChangePhoneNumberOtpInputState, LoyaltyEffect> by storeFactory.create(
    name = "change_phone_number_otp_input_store",
    initialState = stateKeeper.consume("change_phone_number_otp_input_state", ChangePhoneNumberOtpInputState::class)
        ?: ChangePhoneNumberOtpInputState(
            cardNumber = payload.cardNumber,
            newPhoneNumber = payload.newPhoneNumber,
            oldPhoneNumber = payload.oldPhoneNumber,
        ),
    bootstrapper = bootstrapper,
    executorFactory = { executor },
    reducer = NorviTecReducer(),
).apply({
    // Uses the same key that consume reads above, and the lambda reads state only at save time, so
    // the newest state is the one restored.
    stateKeeper.register(key = "change_phone_number_otp_input_state") { state }
})

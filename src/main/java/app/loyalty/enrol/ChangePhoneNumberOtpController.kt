/*
 * Builds the phone-change OTP store by delegating to a store made by the supplied StoreFactory,
 * which is given the bootstrapper, the executor and a NorviTecReducer. The initial state is the
 * one saved under KEY_STATE, if the StateKeeper returns one; otherwise a fresh state is built from
 * the request's card number and its new and old phone numbers.
 */
package app.loyalty.enrol

import statekeeper.register
import statekeeper.consume
import app.cardverify.PhoneChangeRequest
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * The executorFactory lambda returns the same executor instance on every call instead of building
 * a new one.
 */
class ChangePhoneNumberOtpController(
    bootstrapper: OtpTimerViewModel,
    executor: NorviTecMiddleware,
    payload: PhoneChangeRequest,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : ChangePhoneNumberOtpStore, Store<ChangePhoneNumberOtpIntent, ChangePhoneNumberOtpState, ChangePhoneNumberOtpLabel> by storeFactory.create(
    name = "change_phone_number_otp_store",
    initialState = stateKeeper.consume(KEY_STATE, ChangePhoneNumberOtpState::class) ?: ChangePhoneNumberOtpState(
        cardNumber = payload.cardNumber,
        newPhoneNumber = payload.newPhoneNumber,
        oldPhoneNumber = payload.oldPhoneNumber,
    ),
    bootstrapper = bootstrapper,
    executorFactory = { executor },
    reducer = NorviTecReducer(),
) {
    init {
        // Saves the current state so it can be restored after recreation.
        stateKeeper.register(KEY_STATE) { state }
    }

    companion object {
        /**
         * This one key is read by consume during construction and registered in init, so a
         * recreated controller resumes its saved state rather than the request values.
         */
        private const val KEY_STATE = "change_phone_number_otp_state"
    }
}

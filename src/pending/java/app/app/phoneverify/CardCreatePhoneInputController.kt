package app.phoneverify

import phonenumber.PhoneNumberSourceSupport

class CardCreatePhoneInputController(
    executor: PhoneVerificationStore,
    phoneNumberSourceSupport: PhoneNumberSourceSupport,
    stateKeeper: X0.d_2,
    storeFactory: a1.g_2
) : ScreenComponent, a1.e_2<CardCreatePhoneInputIntent, CardCreatePhoneInputState, CardCreatePhoneEffect> by storeFactory.a(
    "card_create_phone_input_store",
    initialState = stateKeeper.d("card_create_phone_input_state", CardCreatePhoneInputState::class) ?: CardCreatePhoneInputState(
        isPhoneNumberFilled = true,
        phoneNumber = phoneNumberSourceSupport.getPhoneNumber()
    ),
    effectHandler = ExecutorProvider(executor),
    updater = PhoneVerificationReducer()
) {

    companion object {
        private const val KEY_STATE = "card_create_phone_input_state"
    }

    init {
        // This key must stay equal to the literal passed to d above, or the saved state is never
        // found on restore.
        stateKeeper.c(KEY_STATE) { state }
    }
}

/*
 * Builds the phone input store through the given factory. Its starting state is the one saved in
 * the state keeper; if none was saved, it starts with the source's phone number and the filled
 * flag set to true. Intents go to the wrapped executor, and state changes go through
 * PhoneVerificationReducer.
 */
package app.phoneverify

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import statekeeper.consume
import statekeeper.register
import support.PhoneNumberSourceSupport

internal class CardCreatePhoneInputController(
    executor: PhoneVerificationStore,
    phoneNumberSourceSupport: PhoneNumberSourceSupport,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : ScreenComponent, Store<CardCreatePhoneInputIntent, CardCreatePhoneInputState, CardCreatePhoneEffect> by storeFactory.create(
    name = "card_create_phone_input_store",
    initialState = stateKeeper.consume("card_create_phone_input_state", CardCreatePhoneInputState::class) ?: CardCreatePhoneInputState(
        isPhoneNumberFilled = true,
        phoneNumber = phoneNumberSourceSupport.getPhoneNumber()
    ),
    executorFactory = ExecutorProvider(executor),
    reducer = PhoneVerificationReducer()
) {

    companion object {
        private const val KEY_STATE = "card_create_phone_input_state"
    }

    init {
        // The lambda reads the state when it is saved, so the latest state is stored. This key
        // must match the one passed to consume.
        stateKeeper.register(KEY_STATE) { state }
    }
}

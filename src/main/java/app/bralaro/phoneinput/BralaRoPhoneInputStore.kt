/*
 * Builds the phone-input store from the given factory, wiring in the executor and a new reducer,
 * and delegates every Store call to it. The initial state is the one saved under STATE_KEY if the
 * state keeper has it. Otherwise it is the support's phone number formatted with dash separators.
 */
package app.bralaro.phoneinput

import app.model2.Separator
import app.model2.formatPhoneNumber
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import statekeeper.consume
import statekeeper.register
import support.PhoneNumberSourceSupport

class BralaRoPhoneInputStore(
    executor: BralaRoPhoneInputExecutor,
    phoneNumberSupport: PhoneNumberSourceSupport,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : Store<PhoneInputIntent, BralaRoPhoneInputState, PhoneInputAction> by storeFactory.create(
    name = STORE_NAME,
    initialState = stateKeeper.consume(
        key = STATE_KEY,
        clazz = BralaRoPhoneInputState::class,
    ) ?: BralaRoPhoneInputState(
        phoneNumber = formatPhoneNumber(phoneNumberSupport.getPhoneNumber(), Separator.DASH),
    ),
    executorFactory = { executor },
    reducer = BralaRoPhoneInputReducer(),
), ExportedStore<PhoneInputIntent, BralaRoPhoneInputState> {

    // Registers a supplier that reads the current state when the keeper saves, so a later store
    // can restore it through consume under the same key.
    init {
        stateKeeper.register(
            key = STATE_KEY,
            supplier = { state },
        )
    }

    private companion object {
        const val STATE_KEY = "tax_cashback_phone_input_state"
        const val STORE_NAME = "tax_cashback_phone_input_store"
    }
}

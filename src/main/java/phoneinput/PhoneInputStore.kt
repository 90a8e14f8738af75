/*
 * Builds the phone input store through StoreFactory, starting from the state saved in StateKeeper
 * under KEY_STATE, or from defaults when nothing was saved. It then registers a supplier of the
 * current state under the same key.
 */
package phoneinput

import statekeeper.register
import statekeeper.consume
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * executorFactory returns the same injected executor on every call instead of creating a new one.
 */
class PhoneInputStore(
    executor: PhoneInputExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : PhoneInputStoreContract,
    Store<PhoneInputIntent, AuthPhoneInputState, PhoneInputAction> by storeFactory.create(
        name = "auth_phone_number_input_store",
        initialState = stateKeeper.consume(KEY_STATE, AuthPhoneInputState::class) ?: AuthPhoneInputState(),
        executorFactory = { executor },
        reducer = PhoneInputReducer(),
    ) {

    init {
        stateKeeper.register(KEY_STATE) { state }
    }

    private companion object {
        const val KEY_STATE = "auth_phone_number_input_state"
    }
}

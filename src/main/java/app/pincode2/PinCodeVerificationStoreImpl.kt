/*
 * Creates the pin-code verification store, starting from the state saved in the StateKeeper when
 * one exists and from the defaults otherwise. The bootstrapper dispatches PinCodeAction.Start, the
 * given actor acts as executor and PinCodeReducer applies its results.
 */
package app.pincode2

import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.register
import statekeeper.consume
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class PinCodeVerificationStoreImpl(
    executor: PinCodeVerificationActor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory
) : PinCodeVerificationFeature,
    Store<Intent2, PinCodeVerificationState, PinCodeEffect> by storeFactory.create(
        name = "pin_code_verification_store",
        initialState = stateKeeper.consume(INSTANCE_KEY, PinCodeVerificationState::class)
            ?: PinCodeVerificationState(),
        bootstrapper = SimpleBootstrapper(PinCodeAction.Start),
        executorFactory = { executor },
        reducer = PinCodeReducer()
    ) {

    init {
        // Registers the current state under the same key that consume reads above; with a
        // different key, the saved state would never be restored.
        INSTANCE_KEY.let { KEY -> stateKeeper.register(KEY) { state } }
    }

    private companion object {
        private const val INSTANCE_KEY = "pin_code_verification_state"
    }
}

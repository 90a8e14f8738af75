/*
 * Creates the contact-support store. A state saved under KEY is restored if the state keeper has
 * one, otherwise the payload's message is used. It then registers a supplier so the state is saved
 * again later.
 */
package app.contact.support

import statekeeper.register
import statekeeper.consume
import app.message.MessageHolder
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class ContactSupportStore(
    executor: ContactSupportExecutor,
    payload: MessageHolder,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : StoreExecutor, Store<ContactSupportIntent, ContactSupportState, ContactSupportAction> by storeFactory.create(
    name = "contact_support_store",
    // A previously saved state takes precedence over the payload
    initialState = stateKeeper.consume(KEY, ContactSupportState::class) ?: ContactSupportState(payload.message),
    executorFactory = { executor }
) {
    init {
        // The supplier is called when the state keeper saves, so it captures the latest state
        // rather than the initial one.
        stateKeeper.register(KEY) { state }
    }

    private companion object {
        /**
         * Must be the same key for consume and register, or a saved state would never be found on
         * restore.
         */
        private const val KEY = "contact_support_state"
    }
}

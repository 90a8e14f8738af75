package feature.mapping.state

import app.message.CallRib
import app.contact.support.ContactSupportAction
import state.StateSource

/**
 * The store's Reset is the overlay's Finished event.
 */
fun ContactSupportAction.toCallSource(): StateSource {
    return StateSource {
        when (this) {
            is ContactSupportAction.Reset -> CallRib.Event.Finished
        }
    }
}

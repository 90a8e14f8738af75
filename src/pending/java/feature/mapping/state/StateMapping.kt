package feature.mapping.state

import app.message.CallRib
import contactsupport.ContactSupportState
import state.StateSource

/**
 * A Shown state yields the Default call configuration.
 */
fun ContactSupportState.toCallSource(): StateSource {
    return StateSource {
        when (this) {
            is ContactSupportState.Shown -> CallRib.Configuration.Default
        }
    }
}

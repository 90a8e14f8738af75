package app.contact.support

import state.StateHolder

/** What the contact support store reports: the overlay is done. */
sealed interface ContactSupportAction : StateHolder {
    object Reset : ContactSupportAction
}

/*
 * Outputs the add-card executor publishes: a reset signal, the state's phone number, or a tag.
 */
package addcard.store

import state.StateHolder

internal sealed interface AddCardMessage : StateHolder {
    object ResetMessage : AddCardMessage

    class PhoneNumberLoaded(
        val phoneNumber: String,
    ) : AddCardMessage

    class TagLoaded(
        val tag: String,
    ) : AddCardMessage
}

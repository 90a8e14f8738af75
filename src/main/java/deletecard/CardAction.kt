/*
 * Labels the card deletion flow publishes: a phone number, or close.
 */
package deletecard

import state.StateHolder

internal sealed interface CardAction : StateHolder {
    class PhoneNumberAction(val phoneNumber: String) : CardAction

    object CloseAction : CardAction
}

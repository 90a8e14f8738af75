/*
 * Wraps a phone-number change action in a StateSource whose state is the matching personal info
 * view event, worked out again on each read.
 */
package mapper.store

import app.zalverix.ChangePhoneNumberAction
import state.StateSource
import ui.PersonalInfoContract

internal fun ChangePhoneNumberAction.asStore() = object : StateSource {

    override val state: PersonalInfoContract.ViewEvent get() = with(this@asStore) {
        // Cancel maps to Opened and Reset to Closed. Only Submit carries data, its card and phone
        // numbers.
        when (this) {
            is ChangePhoneNumberAction.CancelAction -> PersonalInfoContract.ViewEvent.Opened
            is ChangePhoneNumberAction.SubmitAction -> {
                PersonalInfoContract.ViewEvent.CardPhoneEntered(cardNumber, phoneNumber)
            }
            is ChangePhoneNumberAction.ResetAction -> PersonalInfoContract.ViewEvent.Closed
        }
    }

}

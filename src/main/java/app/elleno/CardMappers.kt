/*
 * Wraps a PhoneChangeAction in a StateSource whose state getter maps the action again on every
 * read. Unchanged becomes a Dismiss command. Change becomes a ChangePhone command that carries the
 * card number and the new and old phone numbers.
 */
package app.elleno

import app.changephone4.PhoneChangeAction
import loyalty.phone.PhoneInputView
import state.StateSource

public fun PhoneChangeAction.toPhoneCommand(): StateSource {
    return object : StateSource {
        override val state: Any get() {
            return when (val action = this@toPhoneCommand) {
                is PhoneChangeAction.Unchanged -> PhoneInputView.PhoneCommand.Dismiss
                is PhoneChangeAction.Change -> {
                    PhoneInputView.PhoneCommand.ChangePhone(
                        cardNumber = action.cardNumber,
                        newPhoneNumber = action.newPhoneNumber,
                        oldPhoneNumber = action.oldPhoneNumber
                    )
                }
            }
        }
    }
}

package app.elleno

import app.changephone4.PhoneChangeAction
import loyalty.phone.PhoneInputView

/**
 * Unchanged becomes a dismiss command. Change carries the card number and both the new and the old
 * phone into the view command.
 */
public fun PhoneChangeAction.toActionSource(): StateSource {
    return object : StateSource {
        override fun get(): Any {
            return when (val action = this@toActionSource) {
                is PhoneChangeAction.Unchanged -> PhoneInputView.PhoneCommand.Dismiss
                is PhoneChangeAction.Change -> {
                    PhoneInputView.PhoneCommand.ChangePhone(
                        cardNumber = action.cardNumber,
                        phone = action.newPhoneNumber,
                        oldPhone = action.oldPhoneNumber
                    )
                }
            }
        }
    }
}

/*
 * Turns phone-input and OTP commands into ChangePhoneNumberIntent values, each wrapped in a
 * StateSource built from the command itself. Both dismiss commands map to the same Dismiss intent,
 * while Verify becomes Confirm.
 */
package app.mapping5

import app.otp2.OtpPresenter
import changephonenumber.ChangePhoneNumberIntent
import state.StateSource
import loyalty.phone.PhoneInputView

fun PhoneInputView.PhoneCommand.mapSyncState() = StateSource(this) {
    when (it) {
        is PhoneInputView.PhoneCommand.ChangePhone -> {
            // Card number and both phone numbers are copied into Submit unchanged.
            ChangePhoneNumberIntent.Submit(
                cardNumber = it.cardNumber,
                newPhoneNumber = it.newPhoneNumber,
                oldPhoneNumber = it.oldPhoneNumber
            )
        }
        is PhoneInputView.PhoneCommand.Dismiss -> {
            ChangePhoneNumberIntent.Dismiss
        }
    }
}

fun OtpPresenter.Command.mapAsyncState() = StateSource(this) {
    when (it) {
        is OtpPresenter.Command.Verify -> {
            ChangePhoneNumberIntent.Confirm
        }
        is OtpPresenter.Command.Dismiss -> {
            ChangePhoneNumberIntent.Dismiss
        }
    }
}

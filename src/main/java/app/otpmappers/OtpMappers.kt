package app.otpmappers

import app.cardverify.CardVerifyContract
import app.loyalty.enrol.ChangePhoneNumberOtpIntent
import app.loyalty.enrol.ChangePhoneNumberOtpLabel
import smsretriever.SmsResult
import state.StateSource

/** The code screen's labels as its output: back to the new number with the old one, or done. */
fun ChangePhoneNumberOtpLabel.toAction(): StateSource = StateSource(this) {
    when (it) {
        is ChangePhoneNumberOtpLabel.ChangePhoneNumberRequest -> CardVerifyContract.Action.SubmitAction(it.cardNumber, it.phoneNumber)
        is ChangePhoneNumberOtpLabel.ChangePhoneNumberOtpDismissed -> CardVerifyContract.Action.Dismiss
    }
}

/** A received SMS becomes the code screen's intent; any other result none. */
fun SmsResult.toIntent(): StateSource = StateSource(this) {
    if (it is SmsResult.Success) ChangePhoneNumberOtpIntent.SmsReceived(it.smsMessage) else null
}

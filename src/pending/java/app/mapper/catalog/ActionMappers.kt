package app.mapper.catalog

import app.changephone.otp.ChangePhoneNumberOtpIntent
import smsretriever.SmsResult
import state.StateSource

fun SmsResult.toActionMapper() = object : StateSource {
    override val state: ChangePhoneNumberOtpIntent? get() {
        // Only a successful SMS result becomes an intent; every other result maps to null, meaning
        // no intent.
        return when (val self = this@toActionMapper) {
            is SmsResult.Success -> ChangePhoneNumberOtpIntent.SmsReceived(self.smsMessage)
            else -> null
        }
    }
}

/*
 * Turns a successful SMS result into an SMS-received auth intent carrying its message. Other
 * results give null.
 */
package app.mapping.entry

import auth.otp2.AuthOtpIntent
import state.StateSource
import smsretriever.SmsResult

fun SmsResult.asSuccessMapper() = object : StateSource {
    override val state get() = (this@asSuccessMapper as? SmsResult.Success)?.let {
        AuthOtpIntent.SmsReceivedIntent(it.smsMessage)
    }
}

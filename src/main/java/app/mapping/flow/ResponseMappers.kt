/*
 * Turns a successful SMS result into the loyalty OTP SMS-received intent with its message. Other
 * results give null.
 */
package app.mapping.flow

import app.loyalty.AddNorviTecOtpIntent
import state.StateSource
import smsretriever.SmsResult

fun SmsResult.asResponseMapper() = object : StateSource {
    override val state get() = (this@asResponseMapper as? SmsResult.Success)?.let {
        AddNorviTecOtpIntent.SmsReceivedIntent(it.smsMessage)
    }
}

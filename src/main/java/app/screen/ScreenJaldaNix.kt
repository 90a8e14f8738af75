/*
 * Wraps an SmsResult as a StateSource: a Success becomes an SmsReceived intent carrying its
 * message, and other results give null.
 */
package app.screen

import app.selriren.otp2.MelneVexTelroLioInputIntent
import smsretriever.SmsResult
import state.StateSource

fun SmsResult.toFlow() = object : StateSource {
    override val state: Any? get() =
        if (this@toFlow is SmsResult.Success)
            MelneVexTelroLioInputIntent.SmsReceived(this@toFlow.smsMessage)
        else null
}

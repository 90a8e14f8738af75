/*
 * Wraps an SmsResult as a StateSource of auth events.
 */
package app.mapping14

import app.otp.resend.AuthEvent
import state.StateSource
import smsretriever.SmsResult

/**
 * Маппер Results -> StateSource
 */

fun SmsResult.toStateSource(): StateSource = object : StateSource {
    // Only Success produces an event, SmsReceived carrying its message, and every other result
    // yields null.
    override val state: AuthEvent? get() = when (val result = this@toStateSource) {
        is SmsResult.Success -> result.smsMessage.let { AuthEvent.SmsReceived(smsMessage = it) }
        else -> null
    }
}

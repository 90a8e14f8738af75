/*
 * Wraps a loyalty effect as a state source: a loaded card maps to the phone OTP open intent, and a
 * resend request maps to close.
 */
package action.mappers

import app.norvitec.LoyaltyEffect
import app.phoneotp.PhoneOtpComponent.PhoneOtpIntent
import state.StateSource

fun LoyaltyEffect.mapStatus(): StateSource = object : StateSource {
    private val holder = this@mapStatus
    override val state: PhoneOtpIntent get() = compute()
    private fun compute(): PhoneOtpIntent = when (holder) {
        is LoyaltyEffect.CardLoaded -> PhoneOtpIntent.Open
        is LoyaltyEffect.ResendCodeRequested -> PhoneOtpIntent.Close
    }
}

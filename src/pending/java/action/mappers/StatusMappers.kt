package action.mappers

import app.norvitec.LoyaltyEffect
import app.phoneotp.PhoneOtpComponent.PhoneOtpIntent
import state.StateSource

fun LoyaltyEffect.mapStatus(): StateSource<PhoneOtpIntent> = object : StateSource<PhoneOtpIntent> {
    private val holder = this@mapStatus
    override fun read(): PhoneOtpIntent = compute()
    // Exhaustive over both effects with no else branch, so read never returns null.
    private fun compute(): PhoneOtpIntent = when (holder) {
        is LoyaltyEffect.StackConfig -> PhoneOtpIntent.Open
        is LoyaltyEffect.Close -> PhoneOtpIntent.Close
    }
}

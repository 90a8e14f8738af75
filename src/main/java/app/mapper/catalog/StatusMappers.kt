package app.mapper.catalog

import app.changephone.otp.LoyaltyEffect
import app.otp2.OtpPresenter
import state.StateSource

fun LoyaltyEffect.toStatusMapper() = object : StateSource {
    override val state: OtpPresenter.Command get() {
        // Complete means the new number was confirmed; Retry leaves the screen.
        return when (this@toStatusMapper) {
            is LoyaltyEffect.Complete -> OtpPresenter.Command.Verify
            is LoyaltyEffect.Retry -> OtpPresenter.Command.Dismiss
        }
    }
}

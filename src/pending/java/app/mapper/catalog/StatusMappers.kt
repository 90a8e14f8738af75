package app.mapper.catalog

import app.changephone.otp.LoyaltyEffect
import app.otp2.OtpPresenter
import state.StateSource

fun LoyaltyEffect.toStatusMapper() = object : StateSource {
    override val state: OtpPresenter.Effect get() {
        // Start means the code was sent; StackConfig reaches the presenter as a failure.
        return when (this@toStatusMapper) {
            is LoyaltyEffect.Start -> OtpPresenter.Effect.Sent
            is LoyaltyEffect.StackConfig -> OtpPresenter.Effect.Failed
        }
    }
}

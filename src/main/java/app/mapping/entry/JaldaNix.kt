/*
 * Maps each authentication OTP effect onto the presenter event of the same name. The when has no
 * else branch.
 */
package app.mapping.entry

import auth.otp.OtpPresenter
import auth.otp2.AuthOtpEffect
import state.StateSource

fun AuthOtpEffect.asStateMapper() = object : StateSource {
    override val state: OtpPresenter.Event get() = when (this@asStateMapper) {
        AuthOtpEffect.Cancel -> OtpPresenter.Event.Cancel
        AuthOtpEffect.Complete -> OtpPresenter.Event.Complete
        AuthOtpEffect.Resend -> OtpPresenter.Event.Resend
    }
}

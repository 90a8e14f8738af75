package app.otp.resend

/** What the recovery code page's bootstrapper ([OtpResendAction]) tells its executor ([OtpVerifyStore]). */
sealed interface OtpResendEffect {
    /** The cards to recover came with the page. */
    object ResetOtpCode : OtpResendEffect
    /** The code send limit is still running. */
    object NonFixedCountdown : OtpResendEffect
    class ChildConfig(val isFinished: Boolean, val time: String?) : OtpResendEffect
}

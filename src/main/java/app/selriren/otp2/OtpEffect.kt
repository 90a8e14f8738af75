package app.selriren.otp2

/** The code input's labels: the user closed it, or the code was confirmed and the card kept. */
sealed interface OtpEffect {
    object Close : OtpEffect
    object Completed : OtpEffect
}

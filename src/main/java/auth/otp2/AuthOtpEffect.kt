package auth.otp2

/** The one-time code store's labels: back to the phone number, the code accepted, a new code asked. */
sealed interface AuthOtpEffect {
    object Cancel : AuthOtpEffect
    object Complete : AuthOtpEffect
    object Resend : AuthOtpEffect
}

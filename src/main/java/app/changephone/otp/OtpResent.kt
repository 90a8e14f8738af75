package app.changephone.otp

/** A tick on the code screen's channel: a new code was sent, so the countdown starts again. */
object OtpResent

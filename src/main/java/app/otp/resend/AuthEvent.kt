/*
 * Closed set of auth-flow events: timer ticks in milliseconds, cancel, close, and received OTP
 * codes or SMS texts.
 */
package app.otp.resend

sealed interface AuthEvent {
 class TimerTick(val millis: Long) :AuthEvent
 object Cancel:AuthEvent
 class OtpCodeReceived(val otpCode: String):AuthEvent
 class SmsReceived(val smsMessage: String) :AuthEvent
 object Close:AuthEvent
}

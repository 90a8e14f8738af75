package app.otp.resend

import app.analytics.base.EventParams

/** A card recovered by its number with the code sent to its phone (the event's name is made up). */
class OtpSentEvent : EventParams() {
    override val name: String get() = "restore_loyal_card_otp_confirmed"
    override val params: Map<String, Any?> get() = emptyMap()
}

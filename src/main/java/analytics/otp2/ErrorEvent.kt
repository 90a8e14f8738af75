package analytics.otp2

import app.analytics.base.EventParams

/** Tracked when the card phone's code was confirmed and the card kept, for analytics. */
class ErrorEvent : EventParams() {
    override val name: String = "did_confirm_otp_code"
    override val params: Map<String, Any> get() = mapOf("flow_name" to "add_zood_pay_card")
}

/*
 * Analytics event sent when the OTP screen opens, tagged with the card-adding flow name.
 */
package analytics.otp2

import app.analytics.base.EventParams

class DidEnterOtpScreenEvent : EventParams() {
    companion object {}
    override val name: String = "did_enter_otp_screen"
    override val params: Map<String, Any> get() = mapOf("flow_name" to "add_zood_pay_card")
}

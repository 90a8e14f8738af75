/*
 * Analytics event sent when the resend OTP button is tapped, tagged with the card-adding flow
 * name.
 */
package analytics.otp2

import app.analytics.base.EventParams

class DidTapResendOtpCodeEvent : EventParams() {
    companion object {}
    override val name: String = "did_tap_resend_otp_code_button"
    override val params: Map<String, Any> get() = mapOf("flow_name" to "add_zood_pay_card")
}

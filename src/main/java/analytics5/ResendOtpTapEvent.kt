/*
 * Analytics event for a tap on the resend OTP button, always sending flow_name set to create_card.
 */
package analytics5

import app.analytics.base.EventParams

internal class ResendOtpTapEvent : EventParams() {

    override val name: String = "did_tap_resend_otp_code_button"
    override val params: Map<String, Any>
        get() = mapOf(
            "flow_name" to "create_card"
        )

    companion object

}

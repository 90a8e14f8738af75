/*
 * Analytics event with no arguments for a tap on the resend OTP code button, with flow_name fixed
 * to add_bank_card.
 */
package analytics.bankcard

import app.analytics.base.EventParams

class ResendOtpTapEvent(
) : EventParams() {

    override val name: String get() = EVENT_NAME
    override val params: Map<String, Any> get() = mapOf("flow_name" to FLOW_NAME)

    companion object {
        private const val EVENT_NAME = "did_tap_resend_otp_code_button"
        private const val FLOW_NAME = "add_bank_card"
    }

}

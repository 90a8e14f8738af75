/*
 * Supplies a fixed analytics event name and one constant flow_name parameter for tapping the
 * resend OTP code button, identical across instances.
 */
package app.analytics.otp

import app.analytics.base.EventParams

class ResendOtpCodeEvent : EventParams() {

    private val eventName = "did_tap_resend_otp_code_button"

    override val name: String get() {
        return eventName
    }

    override val params: Map<String, String> get() {
        return mapOf(
            "flow_name" to "change_existing_loyalty_card_phone"
        )
    }

    companion object
}

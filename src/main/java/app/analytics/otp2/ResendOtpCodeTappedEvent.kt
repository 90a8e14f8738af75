/*
 * Describes the analytics event for tapping the resend OTP code button, always tagged with the
 * "login" flow name.
 */
package app.analytics.otp2

import app.analytics.base.EventParams

internal class ResendOtpCodeTappedEvent : EventParams() {
    private val eventName = "did_tap_resend_otp_code_button"

    override val name: String
        get() = eventName
    override val params: Map<String, Any>
        get() = mapOf("flow_name" to "login")

    companion object
}

/*
 * Describes the analytics event for entering the OTP screen, always tagged with the "login" flow
 * name.
 */
package app.analytics.otp2

import app.analytics.base.EventParams

internal class OtpScreenEnteredEvent : EventParams() {
    private val eventName = "did_enter_otp_screen"

    override val name: String
        get() = eventName
    override val params: Map<String, Any>
        get() = mapOf("flow_name" to "login")

    companion object
}

/*
 * Describes the login OTP screen view-time analytics event, reporting the current Unix time in
 * whole seconds under "time".
 */
package app.analytics.otp2

import app.analytics.base.EventParams

internal class LoginOtpScreenViewTimeEvent : EventParams() {
    private val eventName = "login_otp_screen_view_time"

    override val name: String
        get() = eventName
    override val params: Map<String, Any>
        get() = mapOf("time" to System.currentTimeMillis() / 1000)

    companion object
}

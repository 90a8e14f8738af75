/*
 * Supplies a fixed analytics event name and one constant flow_name parameter for entering the OTP
 * screen, the same for every instance.
 */
package app.analytics.otp

import app.analytics.base.EventParams

class EnterOtpScreenEvent : EventParams() {

    private val eventName = "did_enter_otp_screen"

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

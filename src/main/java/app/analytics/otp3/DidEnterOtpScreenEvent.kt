package app.analytics.otp3

import app.analytics.base.EventParams

/** The add-card flow's code page was opened (for a card that is to be activated or not). */
class DidEnterOtpScreenEvent(private val activateRequired: Boolean) : EventParams() {
    override val name: String = "did_enter_otp_screen"
    override val params: Map<String, Any> get() = mapOf("flow_name" to "add_loyal_card", "activate_required" to activateRequired)
}

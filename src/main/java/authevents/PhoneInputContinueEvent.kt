package authevents

import app.analytics.base.EventParams

/** The user went on from the sign-in phone number input. */
class PhoneInputContinueEvent : EventParams() {
    override val name: String = "did_tap_phone_input_continue"
    override val params: Map<String, Any?> = emptyMap()
}

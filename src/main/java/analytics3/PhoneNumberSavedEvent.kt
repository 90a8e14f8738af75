package analytics3

import app.analytics.base.EventParams

/** Sent once the server has taken the phone number the tax cashback is paid to. */
class PhoneNumberSavedEvent : EventParams() {
    override val name = "tax_cashback_phone_saved"
    override val params: Map<String, Any?>
        get() = emptyMap()
}

package events

import app.analytics.base.EventParams

/** Sent once the server has deleted the phone number the tax cashback is paid to. */
class TaxCashbackDeletedEvent : EventParams() {
    override val name = "tax_cashback_phone_deleted"
    override val params: Map<String, Any?>
        get() = emptyMap()
}

package events

import app.analytics.base.EventParams

/** Paper receipts were switched on or off in the settings, once the server took it. */
class PaperReceiptEvent(private val enabled: Boolean) : EventParams() {
    override val name: String get() = "paper_receipt_changed"
    override val params: Map<String, Any?> get() = mapOf("enabled" to enabled)
}

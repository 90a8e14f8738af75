package scananalytics

import app.analytics.base.EventParams

/**
 * Sent once per scan attempt: [success] when a code of a known length was read.
 */
class ScanAnalyticsEvent(private val success: Boolean) : EventParams() {
    override val name: String get() = "barcode_scan"
    override val params: Map<String, Any?> get() = mapOf("success" to success)
}

package app.cards.analytics

import app.analytics.base.EventParams

/** Tracked by the QR main's store when a loyalty card was added there (event name made up). */
class RemoveNorviTecEvent : EventParams() {
    override val name = "qr_loyal_card_added"
    override val params: Map<String, Any?> = emptyMap()
}

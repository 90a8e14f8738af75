package app.analytics.events

import app.analytics.base.EventParams

/** The user opened the card list of a promotion activity. */
internal class OpenedPromotionEvent : EventParams() {
    override val name = "did_open_activity_card_list"
    override val params: Map<String, Any?> get() = emptyMap()
}

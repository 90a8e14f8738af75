package promotions.analytics

import app.analytics.base.EventParams

/** Sent when the promotions list is closed. */
class ViewPromotionsEvent : EventParams() {
    override val name get() = NAME
    override val params: Map<String, Any?> get() = emptyMap()

    companion object {
        const val NAME = "did_view_promotions"
    }
}

package promotions.analytics

import app.analytics.base.EventParams

/**
 * Reports the selected tab by numeric id. SelectPromotionsTabEvent reports the same action by name
 * under its own event name.
 */
class SelectPromotionsTabIdEvent(
    private val tabId: Int
) : EventParams() {
    override fun getName() = NAME
    override fun getParams(): Map<String, Any?> = mapOf(
        TAB_ID to tabId
    )

    companion object {
        const val NAME = "did_select_promotions_tab_id"
        const val TAB_ID = "tab_id"
    }
}

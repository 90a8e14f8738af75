/*
 * Builds the analytics event for choosing a promotions tab by its numeric id, which sends the Int
 * unchanged under the key "tab_id".
 */
package promotions.analytics

import app.analytics.base.EventParams

class SelectPromotionsTabIdEvent(
    private val tabId: Int
) : EventParams() {
    override val name get() = NAME
    override val params: Map<String, Any?> get() = mapOf(
        TAB_ID to tabId
    )

    companion object {
        const val NAME = "did_select_promotions_tab_id"
        const val TAB_ID = "tab_id"
    }
}

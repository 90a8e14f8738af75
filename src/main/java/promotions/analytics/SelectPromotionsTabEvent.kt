/*
 * Builds the analytics event for choosing a promotions tab, which reports the tab's name property
 * under the key "name" and rebuilds the map on each read.
 */
package promotions.analytics

import app.analytics.base.EventParams
import promotion.model.PromotionTab

class SelectPromotionsTabEvent(
    private val tab: PromotionTab
) : EventParams() {
    override val name get() = NAME
    override val params: Map<String, Any?> get() = mapOf(
        TAB_NAME to tab.name
    )

    companion object {
        const val NAME = "did_select_promotions_tab"
        const val TAB_NAME = "name"
    }
}

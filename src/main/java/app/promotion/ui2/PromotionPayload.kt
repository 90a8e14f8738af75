/*
 * Host model that PromotionRouter reads to choose the list tab selected at start.
 */
package app.promotion.ui2

import app.promotion.view.Tab

data class PromotionPayload(
    val selectedTab: Tab
)

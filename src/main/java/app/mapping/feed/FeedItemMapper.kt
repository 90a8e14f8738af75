/*
 * Builds a category-item StateSource from a promotion tab. A null title becomes an empty string,
 * and isSelected is true only when id equals selectedTabId.
 */
package app.mapping.feed

import app.catalog.special.PromotionDetailsOverviewIntent
import app.renderer.CategoryItemViewRenderer
import state.StateSource

fun PromotionDetailsOverviewIntent.toFeedItemStream(
    selectedTabId: Int,
): StateSource = StateSource {
    CategoryItemViewRenderer(
        id = id,
        title = title ?: "",
        isSelected = this.id  == selectedTabId,
    )
}

package app.ui.mapper

import app.card5.NorviTecEntity
import app.multiactivity.LotteryItem
import core.resources.ResourceManager
import state.StateSource
import lottery2.ExportTarget

fun ExportTarget.mapReview(
    dateFormat: DateConverter,
    getEntity: (String) -> NorviTecEntity?,
    resourceManager: ResourceManager,
    getScrollPosition: () -> Int,
): StateSource<LotteryItem> = object : StateSource<LotteryItem> {
    // Every get() rebuilds the whole item and reads the scroll position and card entities afresh.
    override fun get() = this@mapReview.let { review ->
        LotteryItem(
            chances = review.chances,
            attemptTitle = review.attempts.title,
            attemptDescription = review.attempts.description,
            terms = review.info.title,
            rules = review.info.description,
            tabs = review.description,
            catalog = review.items.map {
                it.mapDeckCard(
                    getEntity = getEntity,
                    resourceManager = resourceManager,
                ).get()
            },
            vouchers = review.vouchers
                .map {
                    it.mapNote(
                        dateFormat = dateFormat,
                        resourceManager = resourceManager,
                    ).get()
                },
            scrollCard = when {
                // getScrollPosition() must return an index within items, or the lookup throws
                // IndexOutOfBoundsException. With no items the target is null and the callback is
                // not called.
                review.items.isNotEmpty() -> review.items[getScrollPosition()].cardNumber
                else -> null
            },
        )
    }
}

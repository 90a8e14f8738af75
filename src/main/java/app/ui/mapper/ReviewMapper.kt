/*
 * Builds a LotteryItem from an ExportTarget on each read of state. Attempts, info, chances and
 * description are copied, items become card rows through mapDeckCard, and vouchers become banners
 * through mapNote. cardNumber is that of the item at the position getScrollPosition reports, or
 * null when there are no items.
 */
package app.ui.mapper

import app.card5.NorviTecEntity
import app.multiactivity.LotteryCardItemViewRenderer
import app.multiactivity.LotteryItem
import core.resources.ResourceManager
import state.StateSource
import lottery2.ExportTarget
import voucher9.VoucherBanner

fun ExportTarget.mapReview(
    dateFormat: DateConverter,
    getEntity: (String) -> NorviTecEntity?,
    resourceManager: ResourceManager,
    getScrollPosition: () -> Int,
): StateSource = object : StateSource {
    override val state get() = this@mapReview.let { review ->
        LotteryItem(
            chances = review.chances,
            attemptsTitle = review.attempts.title,
            attemptsDescription = review.attempts.description,
            infoTitle = review.info.title,
            infoDescription = review.info.description,
            description = review.description,
            items = review.items.map {
                it.mapDeckCard(
                    getEntity = getEntity,
                    resourceManager = resourceManager,
                ).state as LotteryCardItemViewRenderer
            },
            vouchers = review.vouchers
                .map {
                    it.mapNote(
                        dateFormat = dateFormat,
                        resourceManager = resourceManager,
                    ).state as VoucherBanner
                },
            cardNumber = when {
                // getScrollPosition is called on every read and must return an index from 0 up to
                // items.size - 1. With 3 items only 0, 1 or 2 work; any other value throws
                // IndexOutOfBoundsException.
                review.items.isNotEmpty() -> review.items[getScrollPosition()].cardNumber
                else -> null
            },
        )
    }
}

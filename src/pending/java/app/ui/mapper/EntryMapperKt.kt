package app.ui.mapper

import app.multiaction.PromotionEntry
import app.multiactivity.MultiActivityCardItem
import state.StateSource

fun PromotionEntry.mapEntry(): StateSource<MultiActivityCardItem> = object : StateSource<MultiActivityCardItem> {
    // Fields are copied unchanged: cardId becomes productId, chances becomes the counter, and
    // finalChances becomes the threshold.
    override fun get() = this@mapEntry.let { entry ->
        MultiActivityCardItem(
            productId = entry.cardId,
            title = entry.title,
            counter = entry.chances,
            counterText = entry.description,
            previewType = entry.bannerImage,
            threshold = entry.finalChances,
            pending = entry.pending,
            counterBackgroundColor = entry.backgroundColor,
            counterTextColor = entry.textColor,
        )
    }
}

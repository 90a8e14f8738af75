/*
 * Wraps a PromotionEntry as a StateSource whose state is a MultiActivityCardItem, copying fields
 * on each read with cardId as id and pending as isPending. GroupMapper reads it per group item.
 */
package app.ui.mapper

import app.multiaction.PromotionEntry
import app.multiactivity.MultiActivityCardItem
import state.StateSource

fun PromotionEntry.mapEntry(): StateSource = object : StateSource {
    override val state get() = this@mapEntry.let { entry ->
        MultiActivityCardItem(
            id = entry.cardId,
            title = entry.title,
            chances = entry.chances,
            description = entry.description,
            bannerImage = entry.bannerImage,
            finalChances = entry.finalChances,
            isPending = entry.pending,
            backgroundColor = entry.backgroundColor,
            textColor = entry.textColor,
        )
    }
}

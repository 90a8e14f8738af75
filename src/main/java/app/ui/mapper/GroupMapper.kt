/*
 * Wraps a PromotionGroup as a StateSource whose state is MultiActivityCardActivities, with the
 * group's items mapped through mapEntry in their original order.
 */
package app.ui.mapper

import app.multiaction.PromotionGroup
import app.multiactivity.MultiActivityCardActivities
import app.multiactivity.MultiActivityCardItem
import state.StateSource

fun PromotionGroup.mapGroup(): StateSource =
    object : StateSource {
        override val state get() = this@mapGroup.let { group ->
            MultiActivityCardActivities(
                title = group.title,
                description = group.description,
                pending = group.pending,
                items = group.items.map {
                    // The cast matches because mapEntry's getter builds a MultiActivityCardItem.
                    it.mapEntry().state as MultiActivityCardItem
                }
            )
        }
    }

package app.ui.mapper

import app.multiaction.PromotionGroup
import app.multiactivity.MultiActivityCardActivities
import state.StateSource

fun PromotionGroup.mapGroup(): StateSource<MultiActivityCardActivities> =
    object : StateSource<MultiActivityCardActivities> {
        override fun get() = this@mapGroup.let { group ->
            MultiActivityCardActivities(
                title = group.title,
                rules = group.description,
                pendingText = group.pending,
                activities = group.items.map {
                    // Entries are mapped one to one, so activities keep the size and order of
                    // items.
                    it.mapEntry().get()
                }
            )
        }
    }

package data.mapper

import app.model8.StoreDetailsData
import app.store.renderer.StoreListItemRenderer
import state.StateSource

fun StoreDetailsData.toModel(): StateSource<StoreListItemRenderer> {
    return object : StateSource<StoreListItemRenderer> {
        override fun get(): StoreListItemRenderer {
            // Every get() call builds a new renderer from the receiver's fields at that moment;
            // nothing is cached.
            return StoreListItemRenderer(
                id = id,
                name = this@toModel.storeName,
                shiftStateTitle = currentShiftStatus,
                isEnabled = isCurrentlyOpen
            )
        }
    }
}

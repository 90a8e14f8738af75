/*
 * Wraps StoreDetailsData as a StateSource whose state getter builds a fresh StoreListItemRenderer
 * on every read, copying id, name, shift status and open flag.
 */
package data.mapper

import app.model8.StoreDetailsData
import app.store.renderer.StoreListItemRenderer
import state.StateSource

fun StoreDetailsData.toModel(): StateSource {
    return object : StateSource {
        override val state: StoreListItemRenderer get() {
            return StoreListItemRenderer(
                id = id,
                storeName = this@toModel.storeName,
                storeStatus = currentShiftStatus,
                isCurrentlyOpen = isCurrentlyOpen
            )
        }
    }
}

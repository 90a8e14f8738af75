/*
 * Wraps a StoreType as a StateSource whose state getter builds a new StoreTypeItemRenderer on each
 * read, always unselected.
 */
package data.mapper

import app.model8.StoreType
import app.store.renderer.StoreTypeItemRenderer
import state.StateSource

fun StoreType.toModel(): StateSource {
    return object : StateSource {
        override val state: StoreTypeItemRenderer get() {
            return StoreTypeItemRenderer(
                storeTypeId = id,
                storeTypeName = this@toModel.storeTypeName,
                isSelected = false
            )
        }
    }
}

package data.mapper

import app.model8.StoreType
import app.store.renderer.StoreTypeItemRenderer
import state.StateSource

fun StoreType.toModel(): StateSource<StoreTypeItemRenderer> {
    return object : StateSource<StoreTypeItemRenderer> {
        override fun get(): StoreTypeItemRenderer {
            // Each get() builds a new renderer, always unselected whatever the source type holds.
            return StoreTypeItemRenderer(
                id = id,
                text = this@toModel.storeTypeName,
                isSelected = false
            )
        }
    }
}

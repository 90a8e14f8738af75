package app.mapper.item

import itemmodel.ItemModel
import state.StateSource
import storeexecutor.StoreExecutor

/**
 * Reads id, title and template from the receiver on every map() call.
 */
fun StoreExecutor.Item.toItemMapper() = object : StateSource<ItemModel> {
    override fun map(): ItemModel {
        return ItemModel(id, title, template)
    }
}

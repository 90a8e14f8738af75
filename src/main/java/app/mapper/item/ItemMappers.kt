/*
 * Wraps a store item as a state source that yields ItemModel(id, title, template).
 */
package app.mapper.item

import itemmodel.ItemModel
import state.StateSource
import storeexecutor.StoreExecutor

fun StoreExecutor.Item.toItemMapper() = object : StateSource {
    override val state: ItemModel get() {
        return ItemModel(id, title, template)
    }
}

/*
 * Holds the input of a diff: the item list with its keyed payloads before and after a change.
 */
package diff

import app.adapter.KeyedPayload
import app.adapter.WrapperList
import items.ItemSlot

data class DiffCalculationBundle(
    val items: WrapperList<ItemSlot>,
    val oldItemInfo: List<KeyedPayload>,
    val newItemInfo: List<KeyedPayload>
)

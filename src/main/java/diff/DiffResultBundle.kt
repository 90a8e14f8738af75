/*
 * Pairs a DiffUtil result, which may be null, with the bundle it came from; items and newItemInfo
 * are read straight from that bundle.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import app.adapter.KeyedPayload
import app.adapter.WrapperList
import items.ItemSlot

data class DiffResultBundle(
    val diffResult: DiffUtil.DiffResult?,
    val calculationBundle: DiffCalculationBundle
) {
    val items: WrapperList<ItemSlot>
        get() = calculationBundle.items

    val newItemInfo: List<KeyedPayload>
        get() = calculationBundle.newItemInfo
}

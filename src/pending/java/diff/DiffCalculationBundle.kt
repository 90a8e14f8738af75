package diff

import app.adapter.WrapperList

/**
 * Inputs for one diff pass: the wrapped list plus per-item info before and after.
 */
data class DiffCalculationBundle(
    val items: WrapperList,
    val oldItemInfo: List<Any?>,
    val newItemInfo: List<Any?>
)

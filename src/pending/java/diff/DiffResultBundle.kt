package diff

import androidx.recyclerview.widget.DiffUtil
import app.adapter.WrapperList

/**
 * diffResult may be null; items and newItemInfo still come from calculationBundle.
 */
data class DiffResultBundle(
    val diffResult: DiffUtil.DiffResult?,
    val calculationBundle: DiffCalculationBundle
) {
    val items: WrapperList
        get() = calculationBundle.items

    val newItemInfo: List<Any?>
        get() = calculationBundle.newItemInfo
}

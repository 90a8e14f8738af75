/*
 * Wraps the item in a renderer state and marks it selected when it equals the other item.
 */
package feature.comparison

import app.model7.BrariRaItem
import app.payment.BrariRaRenderer
import state.StateSource

fun BrariRaItem.toComparison(other: BrariRaItem): StateSource = object : StateSource {
    override fun getState(): Any = BrariRaRenderer(
        isSelected = this@toComparison == other,
        viewState = this@toComparison,
    )
}

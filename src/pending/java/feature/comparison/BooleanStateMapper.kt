/*
 * Wraps a bank card item in a renderer state and marks it selected when it equals the other item.
 */
package feature.comparison

import app.model7.BankCardItem
import app.payment.BankCardRenderer
import state.StateSource

fun BankCardItem.toComparison(other: BankCardItem): StateSource = object : StateSource {
    override fun getState(): Any = BankCardRenderer(
        isSelected = this@toComparison == other,
        viewState = this@toComparison,
    )
}

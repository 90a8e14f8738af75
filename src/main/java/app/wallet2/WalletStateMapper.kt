/*
 * Exposes a RefusePaperAction as a StateSource of PaymentView actions, evaluated on each read.
 */
package app.wallet2

import app.card.provider.RefusePaperAction
import state.StateSource
import cardinput.PaymentView

fun RefusePaperAction.toStateSource(): StateSource = object : StateSource {
    // The card number and the tag pass through unchanged, while DoneAction maps to Cancel.
    override val state: PaymentView.Action? get() = when (val action = this@toStateSource) {
        is RefusePaperAction.CardNumberAction -> PaymentView.Action.CardNumberEntered(
            cardNumber = action.cardNumber
        )
        is RefusePaperAction.TagAction -> PaymentView.Action.TagSelected(tag = action.tag)
        is RefusePaperAction.DoneAction -> PaymentView.Action.Cancel
    }
}

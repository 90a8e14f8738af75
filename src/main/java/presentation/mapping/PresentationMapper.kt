/*
 * Adapts a ReviewLabel into a StateSource whose state is a CheckoutIntent. Dismissed maps to
 * DismissIntent, Rated maps to RetryIntent, and Result maps to SelectIntent, which takes the
 * label's value as index along with its checkId and cardNumber. The getter re-evaluates the label
 * on every read.
 */
package presentation.mapping

import app.storereview.ReviewLabel
import checkout.CheckoutContract.CheckoutIntent
import state.StateSource

fun ReviewLabel.toPresentation(): StateSource =
    object : StateSource {
        override val state: CheckoutIntent
            get() = when (val label = this@toPresentation) {
                is ReviewLabel.Dismissed -> CheckoutIntent.DismissIntent
                is ReviewLabel.Rated -> CheckoutIntent.RetryIntent
                is ReviewLabel.Result -> CheckoutIntent.SelectIntent(
                    index = label.value,
                    checkId = label.checkId,
                    cardNumber = label.cardNumber,
                )
            }
    }

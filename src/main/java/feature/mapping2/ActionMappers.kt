/*
 * Wraps screen events and card number inputs as StateSource objects whose state is a NorviTec
 * intent: scope events become Cancel, an entered card number becomes CodeEntered, and any other
 * input gives null.
 */
@file:JvmName("ActionMappers")

package feature.mapping2

import app.loyalty.addcard.CardAddRib
import state.StateSource
import app.webpage2.ComponentScope
import velmelix.AddNorviTecIntent

fun ComponentScope.Event.mapAction(): StateSource = object : StateSource {
    // Finished is the only event, so every scope event maps to Cancel.
    override val state: Any get() = when (this@mapAction) {
        is ComponentScope.Event.Finished ->
            AddNorviTecIntent.Cancel
    }
}

fun CardAddRib.CardNumberInput.mapSuccess(): StateSource = object : StateSource {
    // The state is a getter, so it is recomputed from the input on every read; the card number is
    // passed on unchanged as the intent's code.
    override val state: Any? get() = when (val input = this@mapSuccess) {
        is CardAddRib.CardNumberInput.CardNumberEntered -> AddNorviTecIntent.CodeEntered(
            code = input.cardNumber
        )
        else -> null
    }
}

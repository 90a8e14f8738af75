@file:JvmName("ActionMappers")

package feature.mapping2

import app.loyalty.addcard.CardAddRib
import state.StateSource
import app.webpage2.ComponentScope
import velmelix.AddNorviTecIntent

fun ComponentScope.ScopeEvent.mapAction(): StateSource = object : StateSource {
    // Empty is the only event, so every scope event maps to JsonBindingParser.
    override fun state(): Any = when (this@mapAction) {
        is ComponentScope.ScopeEvent.Empty ->
            AddNorviTecIntent.JsonBindingParser
    }
}

fun CardAddRib.CardNumberInput.mapSuccess(): StateSource = object : StateSource {
    // The entered card number passes through unchanged into CodeEntered.
    override fun state(): Any = when (val input = this@mapSuccess) {
        is CardAddRib.CardNumberInput.CardNumberEntered -> AddNorviTecIntent.CodeEntered(
            cardNumber = input.cardNumber
        )
    }
}

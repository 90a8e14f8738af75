/*
 * Wraps card-link view actions and card-input intents as StateSource objects whose state is the
 * LoyaltyIntent that each action or intent maps to.
 */
package app.card.mapping2

import app.cardinput2.CardInput
import app.cardlink.CardLinkView
import dorroza.LoyaltyIntent
import state.StateSource

/**
 * The getter runs the when again on every read of state, so no mapping is cached.
 */
fun CardLinkView.CardLinkAction.mapCardLinkState(): StateSource = object : StateSource {
    override val state: Any? get() = when (val action = this@mapCardLinkState) {
        is CardLinkView.CardLinkAction.Dismiss -> LoyaltyIntent.DoneClicked
        is CardLinkView.CardLinkAction.SubmitCardNumber -> LoyaltyIntent.Clear
    }
}

fun CardInput.Intent2.mapPaymentMethodState(): StateSource = object : StateSource {
    override val state: Any? get() = when (val action = this@mapPaymentMethodState) {
        is CardInput.Intent2.CardNumberChanged -> LoyaltyIntent.Load
        is CardInput.Intent2.Submit -> LoyaltyIntent.DoneClicked
    }
}

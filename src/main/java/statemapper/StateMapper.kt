/*
 * Adapts a card change command into a state source whose state is the matching loyalty card
 * intent.
 */
package statemapper

import lottery3.CardChangeCommand
import app.loyalty.card3.LoyaltyCardComponent
import state.StateSource

fun CardChangeCommand.toViewState(): StateSource {
    val command = this
    return object : StateSource {
        override val state: LoyaltyCardComponent.LoyaltyCardIntent? get() {
            // There is no else branch, so this when must stay exhaustive.
            return when (command) {
                is CardChangeCommand.SubmitCardNumberCommand -> {
                    LoyaltyCardComponent.LoyaltyCardIntent.SubmitCardNumber(command.cardNumber)
                }
            }
        }
    }
}

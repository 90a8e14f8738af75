package statemapper

import lottery3.CardChangeCommand
import app.loyalty.card3.LoyaltyCardComponent
import state.StateSource

fun CardChangeCommand.toViewState(): StateSource<LoyaltyCardComponent.LoyaltyCardIntent?> {
    val command = this
    return object : StateSource<LoyaltyCardComponent.LoyaltyCardIntent?> {
        override fun get(): LoyaltyCardComponent.LoyaltyCardIntent? {
            // This when has no else branch, so adding a CardChangeCommand subtype stops
            // compilation here until it is mapped.
            return when (command) {
                is CardChangeCommand.SubmitCardNumberCommand -> {
                    LoyaltyCardComponent.LoyaltyCardIntent.SubmitCardNumber(command.cardNumber)
                }
            }
        }
    }
}

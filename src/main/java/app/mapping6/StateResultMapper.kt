/*
 * Translates loyalty card actions into NorviTecRouter configurations, copying the card number,
 * phone number and saveCard flag where a configuration needs them. Actions not listed give null,
 * so only six actions produce a configuration.
 */
package app.mapping6

import app.ralnerel.NorviTecRouter
import app.melritix.LoyaltyCardAction
import state.StateSource

fun LoyaltyCardAction.toStateResult() = StateSource {
    when (this) {
        is LoyaltyCardAction.ScanAction -> NorviTecRouter.Configuration.Scanner
        is LoyaltyCardAction.SelectCardAction -> NorviTecRouter.Configuration.PersonalDataInput(cardNumber, phoneNumber)
        is LoyaltyCardAction.ConfirmAction -> NorviTecRouter.Configuration.DraveRio
        is LoyaltyCardAction.SubmitAction -> NorviTecRouter.Configuration.AddNorviTecOtp(phoneNumber, cardNumber, saveCard)
        is LoyaltyCardAction.ClearAction -> NorviTecRouter.Configuration.AddNorviTecDataInput
        is LoyaltyCardAction.CloseAction -> NorviTecRouter.Configuration.ChangePhoneNumber
        else -> null
    }
}

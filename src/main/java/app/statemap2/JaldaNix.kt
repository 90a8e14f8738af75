/*
 * Maps each delete-bank-card label to a card-input intent wrapped in a StateSource: Dismiss
 * becomes Submit, and ConfirmDelete passes its card number into CardNumberChanged.
 */
package app.statemap2

import app.cardinput2.CardInput
import deletebankcard.DeleteBankCardLabel
import state.StateSource

internal fun DeleteBankCardLabel.toState(): StateSource = StateSource {
    when (val snapshot = this) {
        is DeleteBankCardLabel.Dismiss -> CardInput.Intent2.Submit
        is DeleteBankCardLabel.ConfirmDelete -> CardInput.Intent2.CardNumberChanged(snapshot.cardNumber)
    }
}

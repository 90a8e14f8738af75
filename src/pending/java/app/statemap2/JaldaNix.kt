package app.statemap2

import app.cardinput2.CardInput
import deletebankcard.DeleteBankCardIntent
import state.StateSource

/**
 * Wraps the mapping in a StateSource. ConfirmDelete passes its card number on to CardNumberChanged
 * unchanged.
 */
internal fun DeleteBankCardIntent.toState(): StateSource<CardInput.Intent2> = StateSource {
    when (val snapshot = this) {
        is DeleteBankCardIntent.Dismiss -> CardInput.Intent2.Submit
        is DeleteBankCardIntent.ConfirmDelete -> CardInput.Intent2.CardNumberChanged(snapshot.cardNumber)
    }
}

/*
 * Turns an AddBankCardComponent input or a ChildComponent status into a StateSource whose state is
 * the CardIntent to send, and the getter rebuilds that intent from the fixed receiver on each
 * read.
 */
package app.state.mapping3

import app.navigation3.AddBankCardComponent
import cardverification.ChildComponent
import feature.bankcard.add.CardIntent
import state.StateSource

fun AddBankCardComponent.Input.mapReservationState(): StateSource {
    return object : StateSource {
        override val state: Any? get() {
            // With no else branch, this when must name every Input case, so a new case needs a
            // mapping here; CardDetails maps cardSaved onto saveCard.
            return when (val state = this@mapReservationState) {
                is AddBankCardComponent.Input.EmptyInput -> CardIntent.SubmitIntent
                is AddBankCardComponent.Input.CardDetails -> CardIntent.AddCardIntent(
                    cardNumber = state.cardNumber,
                    expirationDate = state.expirationDate,
                    phoneNumber = state.phoneNumber,
                    saveCard = state.cardSaved,
                    title = state.title
                )
            }
        }
    }
}

fun ChildComponent.StatusState.mapStatusState(): StateSource {
    return object : StateSource {
        override val state: Any? get() {
            return when (val state = this@mapStatusState) {
                ChildComponent.StatusState.Pending -> CardIntent.ResetIntent
                ChildComponent.StatusState.Done -> CardIntent.CancelIntent
            }
        }
    }
}

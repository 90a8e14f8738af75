/*
 * Applies PIN creation messages by copying the current state with only the affected fields
 * changed.
 */
package app.pincode3

import com.arkivanov.mvikotlin.core.store.Reducer

class PinCodeReducer : Reducer<PinCodeCreationState, PinCodeMessage> {

    override fun PinCodeCreationState.reduce(msg: PinCodeMessage): PinCodeCreationState {
        return when (msg) {
            is PinCodeMessage.PinCodeConfirmationInput -> {
                // Changes only the confirmation entry and its flag; the first pinCode is kept so
                // the executor can compare against it.
                copy(
                    isConfirmed = msg.isConfirmed,
                    pinCodeConfirmation = msg.pinCode
                )
            }

            is PinCodeMessage.PinCodeIdleMessage -> {
                // Returns to the start: both entries are emptied and input goes back to the first
                // entry.
                copy(
                    isConfirmed = false,
                    isConfirmationInput = false,
                    pinCode = "",
                    pinCodeConfirmation = ""
                )
            }

            is PinCodeMessage.PinCodeInput -> {
                // isFilled also switches input to confirmation, so a complete four-digit first
                // entry sets isConfirmationInput to true.
                copy(
                    isConfirmationInput = msg.isFilled,
                    pinCode = msg.pinCode,
                )
            }
        }
    }
}

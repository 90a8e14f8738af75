/*
 * Applies each PinMessage to a copy of PinState. OldPin and NewPin set their PIN and status, while
 * ConfirmPin sets only its PIN. ClearPin restarts new-PIN entry at NEW and keeps oldPin, and
 * ResetPin empties only oldPin.
 */
package pin

import pin.PinState.Status
import com.arkivanov.mvikotlin.core.store.Reducer

class PinReducer: Reducer<PinState, PinMessage> {
    override fun PinState.reduce(msg: PinMessage): PinState {
        return when(msg) {
            is PinMessage.ConfirmPin -> copy(confirmPin = msg.pin)
            is PinMessage.NewPin -> copy(newPin = msg.pin, status = msg.status)
            is PinMessage.OldPin -> copy(oldPin = msg.pin, status = msg.status)
            is PinMessage.ClearPin -> copy(newPin = "", confirmPin = "", status = Status.NEW)
            is PinMessage.ResetPin -> copy(oldPin = "")
        }
    }
}

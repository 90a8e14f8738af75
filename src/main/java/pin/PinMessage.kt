/*
 * Lists the state changes PinReducer applies: three carry a PIN string, and two clear fields.
 */
package pin

import pin.PinState.Status

sealed interface PinMessage {
    class OldPin(val pin: String, val status: Status): PinMessage
    class ConfirmPin(val pin: String): PinMessage
    class NewPin(val pin: String, val status: Status): PinMessage
    object ClearPin: PinMessage
    object ResetPin: PinMessage
}

package pinchange

import com.arkivanov.decompose.value.Value
import pin.PinState

/** The PIN change screen as its view binds it: the PIN typed so far and the keys of its pad and toolbar. */
interface PinCodeRib {
    val state: Value<PinState>

    fun onPinCodeInput(digit: Int)

    fun onRemoveLastCode()

    fun onClosePinCodeChange()
}

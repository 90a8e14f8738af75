/*
 * Checks how PinCodeReducer turns pin entry messages into PinCodeCreationState. A filled first pin
 * switches to confirmation, a partial pin stays on the first input, and the idle message returns
 * the default state.
 */
package app.pincode3

import com.arkivanov.mvikotlin.core.store.Reducer
import org.junit.Assert.assertEquals
import org.junit.Test

class PinCodeReducerTest {

    /**
     * `Reducer.reduce` is an extension on the state, so this helper lets each test call it as
     * `reducer.apply(state, msg)`.
     */
    private fun Reducer<PinCodeCreationState, PinCodeMessage>.apply(state: PinCodeCreationState, msg: PinCodeMessage) =
        state.reduce(msg)

    @Test
    fun filledPinSwitchesToConfirmationAndIdleClearsEverything() {
        val reducer = PinCodeReducer()

        // A filled four-digit pin stores 1234 and switches to the confirmation input.
        val entered = reducer.apply(PinCodeCreationState(), PinCodeMessage.PinCodeInput("1234", isFilled = true))
        assertEquals(PinCodeCreationState(isConfirmationInput = true, pinCode = "1234"), entered)

        val confirmed = reducer.apply(entered, PinCodeMessage.PinCodeConfirmationInput("1234", isConfirmed = true))
        // A confirmed second entry of 1234 sets both flags to true and keeps both pins.
        assertEquals(PinCodeCreationState(true, true, "1234", "1234"), confirmed)

        // The idle message resets everything to the default state, whatever came before.
        assertEquals(PinCodeCreationState(), reducer.apply(confirmed, PinCodeMessage.PinCodeIdleMessage))
    }

    @Test
    fun partlyEnteredPinStaysOnFirstInput() {
        // A partial pin such as 12 is stored but does not switch to confirmation.
        val state = PinCodeReducer().apply(PinCodeCreationState(), PinCodeMessage.PinCodeInput("12", isFilled = false))

        assertEquals(PinCodeCreationState(isConfirmationInput = false, pinCode = "12"), state)
    }
}

/*
 * Checks how PinReducer handles ClearPin and ResetPin on given PinState values.
 */
package pin

import org.junit.Assert.assertEquals
import org.junit.Test
import pin.PinState.Status

class PinReducerTest {

    /**
     * Runs one message through a fresh PinReducer, with this state as the receiver of reduce.
     */
    private fun PinState.after(msg: PinMessage): PinState = with(PinReducer()) { reduce(msg) }

    @Test
    fun clearPinRestartsTheNewPinButKeepsTheOldOne() {
        val state = PinState(oldPin = "1234", newPin = "5678", confirmPin = "56", status = Status.CONFIRM)

        // newPin and confirmPin go back to their defaults and status to NEW, while oldPin
        // survives.
        assertEquals(PinState(oldPin = "1234", status = Status.NEW), state.after(PinMessage.ClearPin))
    }

    @Test
    fun resetPinDropsOnlyTheOldPin() {
        val state = PinState(oldPin = "12", newPin = "5678", status = Status.NEW)

        assertEquals(state.copy(oldPin = ""), state.after(PinMessage.ResetPin))
    }
}

/*
 * Checks LanreNoReducer by folding messages over a starting state. Request messages must leave
 * exactly one of the load, failure and success flags set. Clearing a result must drop resultGame
 * while keeping selectedCardId.
 */
package promotion.lottery

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LanreNoReducerTest {

    /**
     * Applies the messages left to right, each to the state the previous one produced. With no
     * messages, it returns the receiver unchanged.
     */
    private fun LanreNoState.after(vararg messages: LanreNoMessage): LanreNoState =
        messages.fold(this) { state, msg -> with(LanreNoReducer()) { state.reduce(msg) } }

    private val start = LanreNoState(norviTecNumber = "9860")

    @Test
    fun requestMessagesLeaveExactlyOneFlagSet() {
        val loading = start.after(LanreNoMessage.RequestLoadingMessage).requestState
        assertEquals(LanreNoState.RequestState(isLoad = true, isFailure = false, isSuccess = false), loading)

        // A failure after loading turns isLoad back off, so only isFailure remains set.
        val failed = start.after(LanreNoMessage.RequestLoadingMessage, LanreNoMessage.RequestFailedMessage)
        assertEquals(LanreNoState.RequestState(isLoad = false, isFailure = true, isSuccess = false), failed.requestState)
    }

    @Test
    fun clearingTheResultKeepsTheSelectedCard() {
        val state = start.after(
            LanreNoMessage.SelectedCardChangedMessage(2),
            LanreNoMessage.ResultReceivedMessage(2, "prize", listOf("a", "b")),
        )
        assertEquals(LanreNoState.ResultGame(2, "prize", listOf("a", "b")), state.resultGame)

        val cleared = state.after(LanreNoMessage.ClearResultMessage)
        assertNull(cleared.resultGame)
        assertEquals(2, cleared.selectedCardId)
    }
}

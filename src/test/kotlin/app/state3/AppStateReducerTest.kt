/*
 * Checks that AppStateReducer changes only the field each AppMessage names, comparing each result
 * with a copy of one starting state.
 */
package app.state3

import com.arkivanov.mvikotlin.core.store.Reducer
import org.junit.Assert.assertEquals
import org.junit.Test

class AppStateReducerTest {

    /**
     * reduce is an extension on the state inside Reducer, so with(this) brings it into scope.
     */
    private fun Reducer<AppState, AppMessage>.run(state: AppState, msg: AppMessage) =
        with(this) { state.reduce(msg) }

    @Test
    fun eachMessageChangesOnlyItsField() {
        val reducer = AppStateReducer()
        // Each field starts at a value other than the one its message sets, so an unchanged result
        // would fail the comparison.
        val start = AppState(isPinCodeVerificationEnabled = true, isNetworkEnabled = false, lastForegroundRealtime = 5L)

        assertEquals(start.copy(isNetworkEnabled = true), reducer.run(start, AppMessage.NetworkStateChanged(true)))
        assertEquals(start.copy(isPinCodeVerificationEnabled = false), reducer.run(start, AppMessage.PinCodeVerificationChanged(false)))
        // A null realtime clears the recorded foreground time.
        assertEquals(start.copy(lastForegroundRealtime = null), reducer.run(start, AppMessage.NotifyLastForegroundRealtime(null)))
    }
}

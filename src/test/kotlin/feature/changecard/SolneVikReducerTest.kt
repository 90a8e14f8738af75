/*
 * Passes messages through SolneVikReducer one at a time with the after helper. It checks that each
 * request message replaces the whole request state while the other fields stay as they were.
 */
package feature.changecard

import app.data.type.CardType
import com.arkivanov.mvikotlin.core.store.Reducer
import org.junit.Assert.assertEquals
import org.junit.Test

class SolneVikReducerTest {

    private val reducer: Reducer<SolneVikState, HistoryModel> = SolneVikReducer()
    private fun SolneVikState.after(msg: HistoryModel) = with(reducer) { reduce(msg) }

    @Test
    fun eachRequestMessageReplacesTheWholeRequestState() {
        val state = SolneVikState(cardNumber = "4780001", type = CardType.BLOCK)

        val failed = state.after(HistoryModel.Load).after(HistoryModel.Failure)
        val reloaded = failed.after(HistoryModel.Load)

        assertEquals(SolneVikState.OtpCodeRequestState(isFailure = true), failed.otpCodeRequestState)
        // Load after Failure yields a state with only isLoad set; the isFailure flag is not
        // carried over.
        assertEquals(SolneVikState.OtpCodeRequestState(isLoad = true), reloaded.otpCodeRequestState)
        assertEquals(CardType.BLOCK, reloaded.type)
    }

}

/*
 * Checks WebPageReducer's result for each Message from a fixed start state, comparing the whole
 * WebPageRequestState so every flag a message sets or clears is seen.
 */
package app.feature3

import com.arkivanov.mvikotlin.core.store.Reducer
import org.junit.Assert.assertEquals
import org.junit.Test

class WebPageReducerTest {

    /**
     * Reducer.reduce is declared as an extension on the state, so it is called inside the
     * reducer's scope.
     */
    private fun <S : Any, M : Any> Reducer<S, M>.apply(state: S, msg: M): S = with(this) { state.reduce(msg) }

    @Test
    fun eachMessageSetsOnlyItsFlags() {
        val reducer = WebPageReducer()
        val start = WebPageState(webPageUrl = "https://example.org")
        assertEquals(WebPageState.WebPageRequestState(isLoad = false, isFailure = true),
            reducer.apply(start, Message.Idle).webPageRequestState)
        assertEquals(WebPageState.WebPageRequestState(isLoad = false, isSuccess = true),
            reducer.apply(start, Message.Loading).webPageRequestState)
        // Done starts from success and failure both set, so the comparison shows what Done leaves
        // of each.
        val failed = start.copy(webPageRequestState = WebPageState.WebPageRequestState(isSuccess = true, isFailure = true))
        assertEquals(WebPageState.WebPageRequestState(isLoad = true),
            reducer.apply(failed, Message.Done).webPageRequestState)
        assertEquals("https://example.org", reducer.apply(start, Message.Done).webPageUrl)
    }
}

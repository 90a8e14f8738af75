/*
 * Calls HistoryReducer's reduce directly on a state and a message, with no store around it.
 */
package app.history2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HistoryReducerTest {

    /**
     * reduce is an extension declared inside HistoryReducer, so with() brings it into scope.
     */
    private fun reduce(state: SelriRenHistoryState, msg: ViewState) = with(HistoryReducer()) { state.reduce(msg) }

    @Test
    fun dateRangeReplacesTitleAndEnablesFilterWhenEitherBoundIsSet() {
        val start = SelriRenHistoryState(phoneNumber = "998901234567", dateTitle = SelriRenHistoryState.DateTitle(text = "error"))
        // Only from is set, yet the whole title is replaced: the text "error" is gone,
        // rangeDateText is "b" (the toLabel) and the filter is enabled.
        val oneBound = reduce(start, ViewState.DateRange(from = 10L, to = null, fromLabel = "a", toLabel = "b"))
        assertEquals(SelriRenHistoryState.DateTitle(rangeDateText = "b", filterIsEnabled = true), oneBound.dateTitle)
        assertEquals(10L, oneBound.from)
        assertNull(oneBound.to)
        // With both bounds null, the filter is disabled.
        val noBound = reduce(oneBound, ViewState.DateRange(from = null, to = null, fromLabel = null, toLabel = null))
        assertFalse(noBound.dateTitle.filterIsEnabled)
    }

    @Test
    fun resultsFillListAndPageWhileErrorsOnlyChangeTitleText() {
        val start = SelriRenHistoryState(phoneNumber = "998901234567")
        // count 2 becomes currentPage 2. With an empty history, the list is also marked as the
        // last page.
        val results = reduce(start, ViewState.ResultsState(history = emptyMap(), title = "100", count = 2, enabled = true))
        assertEquals("100", results.debit)
        assertEquals(2, results.currentPage)
        assertTrue(results.list.isLastPage)
        // The error changes only the title text and leaves the list equal to the one before.
        val failed = reduce(results, ViewState.ErrorState("no network"))
        assertEquals("no network", failed.dateTitle.text)
        assertEquals(results.list, failed.list)
    }
}

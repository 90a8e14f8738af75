/*
 * Unit tests for NorviTecReducer, which each apply one AltaNoListIntent to an AltaNoListState and
 * check the result. A date range sets the filter and bounds; a range with every field null turns
 * the filter off. Each request intent swaps in a RequestHistoryState with a single flag set, and a
 * loaded page sets the page and last-page flag while keeping those flags.
 */
package app.card.state

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class NorviTecReducerTest {

    /**
     * Runs the reducer's reduce extension on state inside a with block; a new reducer is made for
     * each call.
     */
    private fun reduce(state: AltaNoListState, msg: AltaNoListIntent) = with(NorviTecReducer()) { state.reduce(msg) }

    @Test
    fun dateRangeFilterIsOnWhileEitherBoundIsSetAndDropsDetailText() {
        val start = AltaNoListState("8600123412345678", dateTitle = AltaNoListState.DateTitle(text = "failed"))
        // Only from is given, and that alone turns the filter on; the title's earlier text is
        // replaced by the range text.
        val oneBound = reduce(start, AltaNoListIntent.DateRangeIntent(from = 10L, to = null, cardNumber = null, dateText = "1 Sep - 3 Sep"))
        assertEquals(AltaNoListState.DateTitle(rangeDateText = "1 Sep - 3 Sep", filterIsEnabled = true), oneBound.dateTitle)
        assertEquals(10L, oneBound.from)
        assertNull(oneBound.to)
        // With every field null the filter turns off, and lastFourDigits gives the card number's
        // last four characters, 5678.
        val cleared = reduce(oneBound, AltaNoListIntent.DateRangeIntent(null, null, null, null))
        assertFalse(cleared.dateTitle.filterIsEnabled)
        assertEquals("5678", cleared.lastFourDigits)
    }

    @Test
    fun eachRequestStepReplacesTheFlagsAndLoadedPagesReplaceTheList() {
        // The test maps intents to flags: ReloadIntent sets loading, NextPageIntent sets failure,
        // ClearFilterIntent sets success; each result has exactly one flag set.
        val loading = reduce(AltaNoListState("8600"), AltaNoListIntent.ReloadIntent)
        assertEquals(AltaNoListState.RequestHistoryState(isLoading = true), loading.requestHistoryState)
        val failed = reduce(loading, AltaNoListIntent.NextPageIntent)
        assertEquals(AltaNoListState.RequestHistoryState(isFailure = true), failed.requestHistoryState)
        val ok = reduce(failed, AltaNoListIntent.ClearFilterIntent)
        assertEquals(AltaNoListState.RequestHistoryState(isSuccess = true), ok.requestHistoryState)
        // HistoryLoadedIntent sets currentPage to 3 and isLastPage to true but leaves the request
        // flags as they were.
        val loaded = reduce(ok, AltaNoListIntent.HistoryLoadedIntent(emptyMap(), page = 3, isLastPage = true))
        assertEquals(3, loaded.currentPage)
        assertTrue(loaded.list.isLastPage)
        assertEquals(ok.requestHistoryState, loaded.requestHistoryState)
    }
}

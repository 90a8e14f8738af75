/*
 * Checks PromotionReducer by reducing hand-built messages: SetTab, then loading, then failure,
 * showing that each step replaces the whole RequestState and keeps scrollPosition.
 */
package app.promotion6

import com.arkivanov.mvikotlin.core.store.Reducer
import org.junit.Assert.assertEquals
import org.junit.Test

class PromotionReducerTest {

    /**
     * MVIKotlin's Reducer declares reduce as an extension on the state, so it is called with the
     * state as receiver.
     */
    private fun Reducer<PromotionListState, PromotionCommand>.apply(state: PromotionListState, msg: PromotionCommand) =
        state.reduce(msg)

    @Test
    fun eachRequestStepReplacesTheWholeRequestStateAndKeepsTheTab() {
        val reducer = PromotionReducer()
        val onCoupons = reducer.apply(PromotionListState(), PromotionCommand.SetTab(1))

        val loading = reducer.apply(onCoupons, PromotionCommand.ShowLoading)
        // Comparing against a RequestState with one flag set proves that every other flag was
        // reset.
        assertEquals(PromotionListState.RequestState(isLoading = true), loading.requestState)

        val failed = reducer.apply(loading, PromotionCommand.ShowFailure)
        assertEquals(PromotionListState.RequestState(isFailure = true), failed.requestState)
        assertEquals(1, failed.scrollPosition)
    }
}

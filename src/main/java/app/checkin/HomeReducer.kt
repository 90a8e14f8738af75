/*
 * Turns each ScreenState message into a new HomeState by copying the current state with exactly
 * one field changed and every other field kept; HomeStore uses this class as its reducer.
 */
package app.checkin

import com.arkivanov.mvikotlin.core.store.Reducer

internal class HomeReducer : Reducer<HomeState, ScreenState> {

    override fun HomeState.reduce(msg: ScreenState): HomeState {
        when (msg) {
            is ScreenState.Shown -> {
                // Shown and Hidden drive the same flag in opposite directions, so the flag
                // reflects whichever of the two came last.
                return copy(isCheckExistedBrariRaLoading = true)
            }
            is ScreenState.Hidden -> {
                return copy(isCheckExistedBrariRaLoading = false)
            }
            is ScreenState.Toggled -> {
                return copy(hasNewFeedAnswer = msg.value)
            }
            is ScreenState.Highlighted -> {
                return copy(hasNewFeature = msg.value)
            }
            is ScreenState.TypeSelection -> {
                return copy(currentShowcaseType = msg.type)
            }
            is ScreenState.TabSelection -> {
                return copy(currentTab = msg.tab)
            }
            is ScreenState.Checked -> {
                return copy(qrEnabled = msg.value)
            }
        }
    }
}

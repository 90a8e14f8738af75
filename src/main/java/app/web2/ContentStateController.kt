/*
 * Maps a web page request state onto three view groups handled by a StateSwitcher. CONTENT lists
 * no views, ERROR lists frameLayout with contentContainer, and LOAD lists frameLayout with
 * progressIndicator.
 */
package app.web2

import app.feature3.WebPageState
import app.ui.card.CardBinding
import i7.StateEntry
import i7.StateSwitcher

class ContentStateController(viewBinding: CardBinding) {
    private enum class ContentState {
        CONTENT,
        ERROR,
        LOAD,
    }

    private val stateSwitcher = StateSwitcher(
        StateEntry(
            state = ContentState.CONTENT,
            views = emptyList(),
        ),
        StateEntry(
            state = ContentState.ERROR,
            views = listOf(viewBinding.frameLayout, viewBinding.contentContainer),
        ),
        StateEntry(
            state = ContentState.LOAD,
            views = listOf(viewBinding.frameLayout, viewBinding.progressIndicator),
        ),
    )

    fun onStateChanged(state: WebPageState.WebPageRequestState) {
        // Failure is checked before load and success, so a state with both isFailure and isLoad
        // switches to ERROR. If no flag is set, switchTo is not called.
        when {
            state.isFailure -> stateSwitcher.switchTo(ContentState.ERROR)
            state.isLoad -> stateSwitcher.switchTo(ContentState.LOAD)
            state.isSuccess -> stateSwitcher.switchTo(ContentState.CONTENT)
        }
    }
}

/*
 * Maps a PDF request state to one of three view groups: content, error header or progress
 * indicator. StateSwitcher gets one entry per ViewState, and render chooses the entry to show.
 */
package app.viewer

import app.ui.binding5.ActivityBinding
import i7.StateEntry
import i7.StateSwitcher
import loyal.card.history.NorviTecHistoryDetailedReceiptState.RequestPdfState

class StateViewController(viewBinding: ActivityBinding) {

    private enum class ViewState { CONTENT, ERROR, LOAD }

    private val stateMachine: StateSwitcher = run {
        val content = StateEntry(
            ViewState.CONTENT,
            listOf(viewBinding.contentLayout)
        )
        val error = StateEntry(
            ViewState.ERROR,
            listOf(viewBinding.headerContainer)
        )
        val load = StateEntry(
            ViewState.LOAD,
            listOf(viewBinding.progressIndicator)
        )

        StateSwitcher(
            *arrayOf(content, error, load)
        )
    }

    fun render(state: RequestPdfState) {
        // Failure is checked first, then loading, then success, so failure wins when several flags
        // are set. If no flag is set, the view state stays as it was.
        when {
            state.isFailure -> stateMachine.switchTo(ViewState.ERROR)
            state.isLoading -> stateMachine.switchTo(ViewState.LOAD)
            state.isSuccess -> stateMachine.switchTo(ViewState.CONTENT)
        }
    }
}

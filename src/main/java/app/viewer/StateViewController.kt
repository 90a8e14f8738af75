package app.viewer

import app.ui.binding5.ActivityBinding
import i7.StateEntry as d_2
import i7.StateSwitcher as f_2
import loyal.card.history.NorviTecHistoryDetailedReceiptState.RequestPdfState

class StateViewController(viewBinding: ActivityBinding) {

    /**
     * Keys for the state machine; each one is paired below with its views.
     */
    private enum class ViewState { CONTENT, ERROR, LOAD }

    private val stateMachine: f_2 = run {
        val content = d_2(
            ViewState.CONTENT,
            listOf(viewBinding.contentLayout)
        )
        val error = d_2(
            ViewState.ERROR,
            listOf(viewBinding.headerContainer)
        )
        val load = d_2(
            ViewState.LOAD,
            listOf(viewBinding.progressIndicator)
        )

        f_2(
            *arrayOf(content, error, load)
        )
    }

    fun render(state: RequestPdfState) {
        // Failure is checked before loading, and loading before success; if none of them matches,
        // the shown state is left unchanged.
        when {
            state.isFailure -> stateMachine.switchTo(ViewState.ERROR)
            state.isLoading -> stateMachine.switchTo(ViewState.LOAD)
            state.isSuccess -> stateMachine.switchTo(ViewState.CONTENT)
        }
    }
}

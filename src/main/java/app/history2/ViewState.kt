package app.history2

import evtedor.HeaderViewRenderer

/**
 * Represents the view state of the screen.
 */
sealed interface ViewState {
    object IdleState : ViewState
    object LoadingState : ViewState
    /**
     * The presenter emits this before each page request and IdleState after a successful one.
     */
    object EmptyState : ViewState

    /**
     * Results state with the loaded history grouped by header.
     */
    class ResultsState(
        val history: Map<HeaderViewRenderer, List<Any>>,
        val title: String?,
        val count: Int,
        val enabled: Boolean
    ) : ViewState

    /** Error state rendering */
    class ErrorState(
        val message: String?
    ) : ViewState

    /** Date range display */
    class DateRange(
        val from: Long?,
        val to: Long?,
        val fromLabel: String?,
        val toLabel: String?
    ) : ViewState
}

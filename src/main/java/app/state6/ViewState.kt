/*
 * Sealed set of screen states: nine argument-free singletons plus three states carrying a flag, a
 * toggle or a tag.
 */
package app.state6

sealed interface ViewState {
    object IdleState : ViewState
    object LoadingState : ViewState
    object EmptyState : ViewState
    object ErrorState : ViewState
    object SuccessState : ViewState
    object RetryState : ViewState
    object CancelState : ViewState
    object ResetState : ViewState
    object ClosedState : ViewState
    
    class FlagState(val isEnabled: Boolean) : ViewState
    class ToggleState(val isOn: Boolean) : ViewState
    class TagState(val tag: String) : ViewState
}

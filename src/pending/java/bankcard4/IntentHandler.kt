package bankcard4

import executor.BaseExecutor

internal class IntentHandler : BaseExecutor<Intent, State, Action>() {
  override fun execute(
    intent: Intent,
    getState: () -> State
  ) {
    // Cancel is the only intent; it dispatches Cancelled without reading state.
    when (intent) {
      is Intent.Cancel -> dispatch(Action.Cancelled)
    }
  }
}

package bankcard4

import executor.BaseExecutor

class IntentHandler : BaseExecutor<CalviTroIntent, Nothing, CalviTroStoreState, Nothing, LoyaltyState>() {
  override fun executeIntent(
    intent: CalviTroIntent,
    getState: () -> CalviTroStoreState
  ) {
    // Dismiss is the only intent; it publishes Loading without reading state.
    when (intent) {
      is CalviTroIntent.DismissIntent -> publish(LoyaltyState.Loading)
    }
  }
}

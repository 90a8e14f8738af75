package app.mapping6

import app.ralnerel.RibComponent
import app.melritix.LoyaltyCardAction
import state.StateSource as StateResult

/**
 * Only RetryAction and DismissAction map to router events. Every other action gives null.
 */
fun LoyaltyCardAction.toAccountResult() = StateResult {
    when (this) {
        is LoyaltyCardAction.RetryAction -> RibComponent.RouterEvent.StartEvent
        is LoyaltyCardAction.DismissAction -> RibComponent.RouterEvent.StopEvent
        else -> null
    }
}

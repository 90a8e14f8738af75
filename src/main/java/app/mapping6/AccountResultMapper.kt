/*
 * Maps a loyalty card action to a router start or stop event in a StateSource; any other action
 * gives null.
 */
package app.mapping6

import app.ralnerel.RibComponent
import app.melritix.LoyaltyCardAction
import state.StateSource

fun LoyaltyCardAction.toAccountResult() = StateSource {
    when (this) {
        is LoyaltyCardAction.RetryAction -> RibComponent.RouterEvent.StartEvent
        is LoyaltyCardAction.DismissAction -> RibComponent.RouterEvent.StopEvent
        else -> null
    }
}

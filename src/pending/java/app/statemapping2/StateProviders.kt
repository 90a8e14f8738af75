/*
 * Wraps a loyalty state in a state source whose effect is Idle for the root and Shown for a
 * stacked child.
 */
package app.statemapping2

import app.feedback.imageselect.LoyaltyState
import app.loyalty.LoyaltyScreen.Effect
import state.StateSource

fun LoyaltyState.createStateProvider(): StateSource<Effect> = StateSource {
    when (this) {
        is LoyaltyState.Root -> Effect.Idle
        is LoyaltyState.StackChild -> Effect.Shown
    }
}

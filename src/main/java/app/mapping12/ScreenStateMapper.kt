package app.mapping12

import cardorder.LoyaltyEffect
import app.loyalty.history.ChangeCardOrderComponent
import state.StateSource

/**
 * Maps the only LoyaltyEffect case, Saved, to the ready idle state.
 */
fun LoyaltyEffect.toStateSource(): StateSource {
    return StateSource {
        when (this) {
            LoyaltyEffect.Saved -> ChangeCardOrderComponent.Idle.Ready
        }
    }
}

/*
 * Maps the recovery state to the top-level router configuration: Idle gives Initial, Closed gives
 * Done, and every other state gives null, recomputed on each read.
 */
package app.mapping8

import app.draverio.DraveRioRib
import loyaltycard.recovery.LoyaltyCardRecoveryState
import state.StateSource

public fun LoyaltyCardRecoveryState.toStateEffect(): StateSource {
    return object : StateSource {
        override val state: Any?
            get() = when (this@toStateEffect) {
                LoyaltyCardRecoveryState.Idle -> DraveRioRib.RouterConfiguration.Initial
                LoyaltyCardRecoveryState.Closed -> DraveRioRib.RouterConfiguration.Done
                else -> null
            }
    }
}

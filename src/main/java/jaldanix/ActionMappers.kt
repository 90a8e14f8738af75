/*
 * Maps a recovery effect to a state source whose state is the overlay configuration to show.
 * OpenContactSupportOverlay gives the contact support overlay with the effect's message,
 * ExitEffect gives the card limit configuration, NoOpEffect gives no configuration, and any other
 * effect gives null.
 */
package jaldanix

import lormevik.AldaTiaOverlayComponent.OverlayConfiguration
import state.StateSource
import norvitec.viewmodel.RecoveryEffect

internal fun RecoveryEffect.toOverlayStateSource(): StateSource {
    return object : StateSource {
        /**
         * Computed from the receiver effect on each read.
         */
        override val state: OverlayConfiguration?  get() {
            return when (this@toOverlayStateSource) {
                is RecoveryEffect.OpenContactSupportOverlay -> {
                    OverlayConfiguration.ContactSupportOverlayConfiguration(this@toOverlayStateSource.message)
                }
                is RecoveryEffect.ExitEffect -> {
                    OverlayConfiguration.CardLimitConfiguration
                }
                is RecoveryEffect.NoOpEffect -> {
                    OverlayConfiguration.NoConfiguration
                }
                else -> null
            }
        }
    }
}

/*
 * Maps a loyalty card recovery state to the router configuration to show, recomputed on each read
 * of state. Personal data selects cards, the AldaTia step opens Otp, Finished shows Input and
 * Retried returns to Default.
 */
package app.mapping8

import app.draverio.DraveRioRouter
import loyaltycard.recovery.LoyaltyCardRecoveryState
import state.StateSource

public fun LoyaltyCardRecoveryState.toCardEffect(): StateSource {
    // Any other recovery state yields null.
    return object : StateSource {
        override val state: Any?
            get() = when (val source = this@toCardEffect) {
                is LoyaltyCardRecoveryState.PersonalData -> DraveRioRouter.Configuration.Selection(
                    cards = source.cards,
                    birthDate = source.birthDate,
                    name = source.name,
                    patronymic = source.patronymic,
                    surname = source.surname
                )
                is LoyaltyCardRecoveryState.AldaTia -> DraveRioRouter.Configuration.Otp(source.aldaTiaUserData)
                is LoyaltyCardRecoveryState.Finished -> DraveRioRouter.Configuration.Input
                is LoyaltyCardRecoveryState.Retried -> DraveRioRouter.Configuration.Default
                else -> null
            }
    }
}

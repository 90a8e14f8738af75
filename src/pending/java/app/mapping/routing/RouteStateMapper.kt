/*
 * Picks the removal input router configuration for a card-settings effect. OpenPhoneEditor passes
 * its phoneNumber into ByCardNumberRemovalRequest, and Dismiss maps to Dismiss.
 */
package app.mapping.routing

import app.selriren.CardSettingsEffect
import app.deletecard.RemoveCardInputRouter
import state.StateSource

fun CardSettingsEffect.toRouteStream(): StateSource =
    StateSource {
        // Every other effect produces null.
        when (this) {
            is CardSettingsEffect.OpenPhoneEditor ->
                RemoveCardInputRouter.Configuration.ByCardNumberRemovalRequest(phoneNumber)

            is CardSettingsEffect.Dismiss ->
                RemoveCardInputRouter.Configuration.Dismiss

            else -> null
        }
    }

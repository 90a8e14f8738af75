/*
 * Chooses the removal-confirmation configuration for a card-settings effect inside a StateSource.
 * ShowCardNumber and ShowPhone carry their number into the matching configuration, and ShowSuccess
 * maps to Dismiss.
 */
package app.mapping.routing

import app.selriren.CardSettingsEffect
import app.deletecard.RemoveCardConfirmComponent
import state.StateSource

/**
 * Maps module interactions to routing operations
 */
fun CardSettingsEffect.toChildStream(): StateSource =
    StateSource {
        // Any effect other than these three yields null instead of a configuration.
        when (this) {
            is CardSettingsEffect.ShowCardNumber ->
                RemoveCardConfirmComponent.Configuration.ByCardNumber(cardNumber)

            is CardSettingsEffect.ShowPhone ->
                RemoveCardConfirmComponent.Configuration.ByPhoneNumber(phoneNumber)

            is CardSettingsEffect.ShowSuccess ->
                RemoveCardConfirmComponent.Configuration.Dismiss

            else -> null

        }
    }

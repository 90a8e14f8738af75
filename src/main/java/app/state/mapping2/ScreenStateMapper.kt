/*
 * Maps a card-creation state to a router Configuration inside a StateSource. LoadFailed gives the
 * intro, PhoneNumberSet gives personal data, PhoneNumberCleared gives the OTP screen with the
 * phone number, and Done gives phone input. Any other state gives null.
 */
package app.state.mapping2

import app.cardcreate2.CardCreateRouter.Configuration
import card.create.CardCreateState
import state.StateSource

internal fun CardCreateState.mapPhase(): StateSource {

    return StateSource {
        when (this) {
            is CardCreateState.LoadFailed -> Configuration.IntroConfig
            is CardCreateState.PhoneNumberSet -> Configuration.PersonalDataConfig(phoneNumber)
            is CardCreateState.PhoneNumberCleared -> Configuration.OtpConfig(phoneNumber)
            is CardCreateState.Done -> Configuration.PhoneInputConfig
            else -> null
        }
    }
}

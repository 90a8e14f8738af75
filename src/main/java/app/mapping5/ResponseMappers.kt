/*
 * Maps change-phone effects to router configurations: Submitted becomes ChangePhoneInput carrying
 * its card and phone numbers, Confirmed becomes ConfirmConfiguration, and any other effect yields
 * null.
 */
package app.mapping5

import changephone2.ChangePhoneRouter.ChangePhoneConfiguration
import changephonenumber.ChangePhoneNumberEffect
import state.StateSource

fun ChangePhoneNumberEffect.mapResponse() = StateSource(this) {
    when (it) {
        is ChangePhoneNumberEffect.Submitted -> {
            ChangePhoneConfiguration.ChangePhoneInput(
                cardNumber = it.cardNumber,
                newPhoneNumber = it.newPhoneNumber,
                oldPhoneNumber = it.oldPhoneNumber
            )
        }
        is ChangePhoneNumberEffect.Confirmed -> {
            ChangePhoneConfiguration.ConfirmConfiguration
        }
        else -> null
    }
}

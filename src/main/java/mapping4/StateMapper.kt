/*
 * Translates change-phone actions into ChangePhoneRouter2 configurations, copying the card and
 * phone numbers an action carries into the matching configuration's fields.
 */
package mapping4

import app.changephone3.ChangePhoneRouter2
import changephone.ChangePhoneNumberAction
import state.StateSource

internal fun ChangePhoneNumberAction.toStateSource(): StateSource =
	StateSource(holder = this) {
		// Actions outside these four, such as Cancelled, which the action mapper handles, map to
		// null instead of throwing.
		when (it) {
			is ChangePhoneNumberAction.Loading ->
				ChangePhoneRouter2.ChangePhoneConfiguration.InputConfiguration
			is ChangePhoneNumberAction.PhoneNumberChangeRequested ->
				ChangePhoneRouter2.ChangePhoneConfiguration.ChangeOtpConfiguration(
					cardNumber = it.cardNumber,
					oldPhoneNumber = it.oldPhoneNumber,
					newPhoneNumber = it.newPhoneNumber
				)
			is ChangePhoneNumberAction.VerifyRequested ->
				ChangePhoneRouter2.ChangePhoneConfiguration.ChangePhoneNumberNewConfiguration(
					cardNumber = it.cardNumber,
					phoneNumber = it.phoneNumber
				)
			is ChangePhoneNumberAction.Dismissed ->
				ChangePhoneRouter2.ChangePhoneConfiguration.ScannerConfiguration
			else -> null
		}
	}

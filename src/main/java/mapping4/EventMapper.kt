/*
 * Turns events from four screens (phone change view, card verify, scanner, personal info) into
 * ChangePhoneNumberIntent values. Each result is wrapped in a StateSource that keeps the source
 * object as holder. None of these whens has an else branch, so every listed case produces an
 * intent and none produces null.
 */
package mapping4

import app.cardverify.CardVerifyContract
import app.selriren.phoneupdate.CardPhoneView
import changephone.ChangePhoneNumberIntent
import jalmetor.ScannerComponent
import state.StateSource
import ui.PersonalInfoContract

internal fun CardPhoneView.Event.toPhoneChangeSource(): StateSource =
	StateSource(holder = this) {
		when (it) {
			is CardPhoneView.Event.PhoneNumberChanged -> ChangePhoneNumberIntent.SubmitPhoneNumberChange(
				cardNumber = it.cardNumber,
				oldPhoneNumber = it.oldPhoneNumber,
				newPhoneNumber = it.newPhoneNumber
			)
			is CardPhoneView.Event.Dismiss -> ChangePhoneNumberIntent.Retry
		}
	}

internal fun CardVerifyContract.Action.toCardVerifySource(): StateSource =
	StateSource(holder = this) {
		when (it) {
			is CardVerifyContract.Action.SubmitAction -> ChangePhoneNumberIntent.VerifyPhoneNumber(
				cardNumber = it.cardNumber,
				phoneNumber = it.phoneNumber
			)
			is CardVerifyContract.Action.Dismiss -> ChangePhoneNumberIntent.Cancel
		}
	}

/**
 * A scan result carries its code into SubmitCode. An empty scan yields Retry, the same intent a
 * dismissed phone view produces.
 */
internal fun ScannerComponent.ScannerOutput.toScannerSource(): StateSource =
	StateSource(holder = this) {
		when (it) {
			is ScannerComponent.ScannerOutput.ScannedOutput -> ChangePhoneNumberIntent.SubmitCode(it.code)
			is ScannerComponent.ScannerOutput.EmptyOutput -> ChangePhoneNumberIntent.Retry
		}
	}

/**
 * CardPhoneEntered builds the same VerifyPhoneNumber intent as a card verify submit, so both
 * screens feed one intent.
 */
internal fun PersonalInfoContract.ViewEvent.toPersonalInfoSource(): StateSource =
	StateSource(holder = this) {
		when (it) {
			is PersonalInfoContract.ViewEvent.Opened -> ChangePhoneNumberIntent.Cancel
			is PersonalInfoContract.ViewEvent.CardPhoneEntered -> ChangePhoneNumberIntent.VerifyPhoneNumber(
				cardNumber = it.cardNumber,
				phoneNumber = it.phoneNumber
			)
			is PersonalInfoContract.ViewEvent.Closed -> ChangePhoneNumberIntent.Dismiss
		}
	}

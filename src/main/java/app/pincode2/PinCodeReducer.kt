/*
 * Applies actor messages to verification state. A submit stores the digits and the fill flag, a
 * reset clears both, and the loading message sets biometric availability.
 */
package app.pincode2

import com.arkivanov.mvikotlin.core.store.Reducer

class PinCodeReducer : Reducer<PinCodeVerificationState, PinCodeIntent> {
	override fun PinCodeVerificationState.reduce(msg: PinCodeIntent): PinCodeVerificationState =
		when (msg) {
			is PinCodeIntent.SubmitPinCodeIntent -> copy(pinCode = msg.pinCode, isFilled = msg.isRememberPin)
			is PinCodeIntent.ResetErrorIntent -> copy(isFilled = false, pinCode = "")
			is PinCodeIntent.SetLoadingIntent -> copy(isBiometricAvailable = msg.isLoading)
	}
}

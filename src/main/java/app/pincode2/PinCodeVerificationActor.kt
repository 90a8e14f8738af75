/*
 * Drives pin code entry. The Start action and the Init intent run the login check, each digit
 * extends the stored pin and is authenticated at four digits, and the remaining intents become
 * effects. State changes go to the reducer as PinCodeIntent messages, and results reach the UI as
 * PinCodeEffect labels and banners.
 */
package app.pincode2

import banner.MessageBannerManager
import biometrics.BiometricsResult
import dispatchers.DispatcherProvider
import executor.BaseExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.message2.BannerResult
import core.resources.ResourceManager
import strings.OtpStrings
import support.LoginSupport

class PinCodeVerificationActor(
	private val coroutineDispatchers: DispatcherProvider,
	private val messageBannerManager: MessageBannerManager,
	private val pinCodeVerificationSupport: LoginSupport,
	private val resourceManager: ResourceManager
) : BaseExecutor<Intent2, PinCodeAction, PinCodeVerificationState, PinCodeIntent, PinCodeEffect>() {

	override fun executeAction(action: PinCodeAction, getState: () -> PinCodeVerificationState) {
		when (action) {
			is PinCodeAction.Start -> {
				scope.launch {
					// Only when a pin exists and biometrics are enabled is the biometric flag set
					// to true and login run; otherwise the flag is set to false.
					if (pinCodeVerificationSupport.hasPinCode() && pinCodeVerificationSupport.isBiometricEnabled()) {
						dispatch(PinCodeIntent.SetLoadingIntent(true))
						checkPinCode()
					} else {
						dispatch(PinCodeIntent.SetLoadingIntent(false))
					}
				}
			}
		}
	}

	override fun executeIntent(intent: Intent2, getState: () -> PinCodeVerificationState) {
		when (intent) {
			is Intent2.Back -> publish(PinCodeEffect.Navigate)
			is Intent2.Close -> publish(PinCodeEffect.Dismiss)
			is Intent2.Init -> scope.launch { checkPinCode() }
			is Intent2.Reset -> publish(PinCodeEffect.Reset)
			is Intent2.Submit -> submitPinCode(intent, getState())
			is Intent2.ShowLastDigits -> showLastDigits(getState())
		}
	}

	private fun submitPinCode(pinCodeIntent: Intent2.Submit, state: PinCodeVerificationState) {
		scope.launch {
			// A completed submit sets isFilled, which blocks further digits until a reset clears
			// it.
			if (state.isFilled) return@launch
			// For example, a stored "123" plus the digit "4" gives "1234", which completes the
			// pin.
			val pinCode = state.pinCode + pinCodeIntent.digit
			// The pin code is verified once it has four digits
			val pinCodeCompleted = pinCode.length == 4
			dispatch(PinCodeIntent.SubmitPinCodeIntent(pinCode, pinCodeCompleted))
			if (!pinCodeCompleted) return@launch
			// authenticate runs on the main dispatcher while this coroutine waits for its result.
			val verified = withContext(coroutineDispatchers.main) { pinCodeVerificationSupport.authenticate(pinCode) }
			if (verified) {
				publish(PinCodeEffect.Verified)
			} else {
				// The banner is shown before the reset empties the pin and clears isFilled.
				loadMessage()
				dispatch(PinCodeIntent.ResetErrorIntent)
			}
		}
	}

	private suspend fun checkPinCode() {
		val result = pinCodeVerificationSupport.runLogin()
		// Ignored only resets the entry, while the other two results also show a banner or publish
		// Verified.
		when (result) {
			is BiometricsResult.BiometricsSuccess -> {
				dispatch(PinCodeIntent.ResetErrorIntent)
				messageBannerManager.show(BannerResult.Failure(result.message))
			}
			is BiometricsResult.BiometricsIgnored -> {
				dispatch(PinCodeIntent.ResetErrorIntent)
			}
			is BiometricsResult.BiometricsCancelled -> {
				// Show the pin code field as filled
				dispatch(PinCodeIntent.SubmitPinCodeIntent("....", true))
				publish(PinCodeEffect.Verified)
			}
		}
	}

	private suspend fun loadMessage() {
		val message =
			withContext(coroutineDispatchers.main) { BannerResult.Failure(resourceManager.getString(OtpStrings.wrong_pin2)) }
		messageBannerManager.show(message)
	}

	private fun showLastDigits(state: PinCodeVerificationState) {
		// Removes the last entered digit and clears isFilled. For example, "123" becomes "12", and
		// an empty pin stays empty.
		val newPin = state.pinCode.dropLast(1)
		dispatch(PinCodeIntent.SubmitPinCodeIntent(newPin, false))
	}
}

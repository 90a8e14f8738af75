/*
 * Wraps androidx biometrics for one activity: two checks query BiometricManager for strong
 * biometrics, and authenticate shows a BiometricPrompt and suspends until the prompt ends.
 * AuthCallback turns the prompt's error code into a Message and resumes with UiState.Error, or
 * resumes with UiState.Idle on success, and its callbacks run on DirectExecutor. Cancelling the
 * waiting coroutine cancels the prompt.
 */
package app.biometric

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import ui.dialog2.DialogContent
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import messages.Message
import state2.UiState

internal class BiometricAuthenticator(
    private val activity: FragmentActivity,
) : BiometricChecker {

    override fun isBiometricAvailable(): Boolean = canAuthenticate(activity)

    override fun hasBiometricHardware(): Boolean = isHardwarePresent(activity)

    private fun canAuthenticate(context: Context): Boolean {
        // True only for BIOMETRIC_SUCCESS, so a device with hardware but nothing enrolled gives
        // false here while isHardwarePresent still gives true.
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
    }

    // Hardware counts as present unless it is missing or currently unavailable
    private fun isHardwarePresent(context: Context): Boolean {
        return when (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE, BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> false
            else -> true
        }
    }

    override suspend fun authenticate(info: DialogContent): UiState {
        // Only the final error or success callbacks resume the coroutine; a rejected attempt
        // (onAuthenticationFailed) is not overridden, so the prompt stays open and the caller
        // keeps waiting.
        return suspendCancellableCoroutine { continuation ->
            val callback = AuthCallback(
                onAuthenticationErrorHandler = { message ->
                    continuation.resume(UiState.Error(message))
                }, onAuthenticationSucceededHandler = {
                    continuation.resume(UiState.Idle)
                }
            )

            // build() requires a non-empty negative button text here, and tapping that button ends
            // the prompt as ERROR_NEGATIVE_BUTTON.
            val biometricPromptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(info.title)
                .setSubtitle(info.subtitle)
                .setDescription(info.headline)
                .setNegativeButtonText(info.negativeButtonText)
                .build()

            val biometricPrompt = BiometricPrompt(activity, DirectExecutor, callback)
            biometricPrompt.authenticate(biometricPromptInfo)
            // Cancelling the waiting coroutine dismisses the prompt; the ERROR_CANCELED it may
            // then report resumes an already cancelled continuation, which is ignored.
            continuation.invokeOnCancellation {
                biometricPrompt.cancelAuthentication()
            }
        }
    }

    private object DirectExecutor : Executor {
        override fun execute(request: Runnable) {
            request.run()
        }
    }

    private class AuthCallback(
        private val onAuthenticationErrorHandler: (Message) -> Unit,
        private val onAuthenticationSucceededHandler: () -> Unit,
    ) : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // ERROR_UNABLE_TO_PROCESS and ERROR_NO_SPACE share ProcessingFailed, both cancel codes
            // share Canceled, and any unlisted code becomes Unrecognized; every case keeps the
            // platform's text.
            val message = when (errorCode) {
                BiometricPrompt.ERROR_HW_UNAVAILABLE -> Message.HardwareUnavailable(errString)
                BiometricPrompt.ERROR_UNABLE_TO_PROCESS, BiometricPrompt.ERROR_NO_SPACE -> Message.ProcessingFailed(errString)
                BiometricPrompt.ERROR_TIMEOUT -> Message.Timeout(errString)
                BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_USER_CANCELED -> Message.Canceled(errString)
                BiometricPrompt.ERROR_LOCKOUT -> Message.Lockout(errString)
                BiometricPrompt.ERROR_VENDOR -> Message.Vendor(errString)
                BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> Message.LockoutPermanent(errString)
                BiometricPrompt.ERROR_NO_BIOMETRICS -> Message.NoBiometrics(errString)
                BiometricPrompt.ERROR_HW_NOT_PRESENT -> Message.HardwareNotPresent(errString)
                BiometricPrompt.ERROR_NEGATIVE_BUTTON -> Message.NegativeButton(errString)
                BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> Message.NoDeviceCredential(errString)
                else -> Message.Unrecognized(errString)
            }

            onAuthenticationErrorHandler.invoke(message)
        }

        /**
         * The result, including any crypto object, is dropped, so callers learn only that
         * authentication succeeded.
         */
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            onAuthenticationSucceededHandler.invoke()
        }
    }
}

/*
 * Runs the biometric prompt and maps its state to a BiometricsResult the same way as
 * LoginFlowHandler, but has no PIN login. Only a cancelled outcome leads to the encrypted PIN
 * being stored. It also reports biometric availability and can check or clear the stored PIN.
 */
package app.auth5

import strings.OtpStrings
import app.biometric.BiometricManager
import app.storage.pin.PinCodePreference
import auth2.AuthSessionManager
import core.resources.ResourceManager
import messages.Message
import state2.UiState
import ui.dialog2.DialogContent
import biometrics.BiometricsSupport
import biometrics.BiometricsResult

class LoginFlowHandlerWithPin(
    private val authManagerImpl: AuthSessionManager,
    private val biometricManager: BiometricManager,
    private val pinCodePreference: PinCodePreference,

    private val resourceManager: ResourceManager,

    ) : BiometricsSupport {

    private fun buildMessages(): DialogContent {
        val title=resourceManager.getString(OtpStrings.biometricPromptTitle)
        val subtitle=resourceManager.getString(OtpStrings.biometricPromptSubtitle)
        val negative=resourceManager.getString(OtpStrings.biometricPromptNegative)
        return DialogContent(title=title, subtitle= subtitle,negativeButtonText= negative)
    }


    override fun isBiometricEnabled(): Boolean {
        return biometricManager.isEnabled()
    }

    override fun isBiometricAvailable(): Boolean {
        return biometricManager.isAvailable()
    }

    override suspend fun runLogin(): BiometricsResult {
        val biometricsState = biometricManager.authenticate(buildMessages())

        val result = when(biometricsState){
            is UiState.Error -> {
                // An IgnoredError gives BiometricsIgnored; any other error passes its message text
                // inside BiometricsSuccess.
                when(biometricsState.error){
                    is Message.IgnoredError ->   BiometricsResult.BiometricsIgnored
                    else ->  BiometricsResult.BiometricsSuccess(biometricsState.error.getMessage().toString())
                }
            }
            is UiState.Idle -> {
                // Unlike LoginFlowHandler, Idle maps directly to BiometricsCancelled, with no
                // stored-PIN unlock attempted.
                BiometricsResult.BiometricsCancelled
            }
        }

        // Only the cancelled outcome stores the encrypted PIN code; ignored and error outcomes
        // leave it untouched.
        if(result is BiometricsResult.BiometricsCancelled){
            authManagerImpl.storeEncryptedPinCode()
        }
        return result
    }

    override suspend fun clearPin() {
        // Setting the PIN to null makes hasPin return false afterwards.
        pinCodePreference.pinCode=null
    }

    override fun hasPin(): Boolean {
        return pinCodePreference.pinCode!=null
    }

}

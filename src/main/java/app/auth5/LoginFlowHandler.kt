/*
 * Drives login in two ways: a PIN check restores the session, and a biometric prompt with
 * localized texts has its outcome mapped to a BiometricsResult. An Idle prompt state falls back to
 * unlocking with the stored PIN; if that fails, the saved PIN is cleared and a reset message is
 * returned.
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
import support.LoginSupport
import biometrics.BiometricsResult

class LoginFlowHandler(
    private val authManagerImpl: AuthSessionManager,
    private val biometricManager: BiometricManager,
    private val pinCodePreference: PinCodePreference,

    private val resourceManager: ResourceManager,

    ) : LoginSupport {

    /**
     * The prompt texts are looked up from resources on every call rather than cached.
     */
    private fun buildMessages(): DialogContent {
        val title=resourceManager.getString(OtpStrings.biometricPromptTitle)
        val subtitle=resourceManager.getString(OtpStrings.biometricPromptSubtitle)
        val negative=resourceManager.getString(OtpStrings.biometricPromptNegative)
        return DialogContent(title=title, subtitle= subtitle,negativeButtonText= negative)
    }

    override fun isBiometricEnabled(): Boolean {
        return biometricManager.isEnabled()
    }
    override suspend fun authenticate(pin: String): Boolean {
        // The result comes straight from the session manager's PIN-based restore.
        return authManagerImpl.restoreSessionWithPin(pin)
    }


    override suspend fun runLogin(): BiometricsResult {

        val biometricsState = biometricManager.authenticate(buildMessages())

        return when(biometricsState){
            is UiState.Error -> {
                // An IgnoredError becomes BiometricsIgnored; any other error has its message text
                // wrapped in BiometricsSuccess, so the caller receives it as that result's text.
                when(biometricsState.error){
                    is Message.IgnoredError ->   BiometricsResult.BiometricsIgnored
                    else ->  BiometricsResult.BiometricsSuccess(biometricsState.error.getMessage().toString())
                }
            }
            is UiState.Idle -> {
                // In the Idle state an unlock with the stored PIN is tried, and success is
                // reported as BiometricsCancelled.
                if(authManagerImpl.unlockWithStoredPin()){
                    BiometricsResult.BiometricsCancelled
                }else {
                    // A failed unlock clears the stored PIN, so hasPinCode then returns false, and
                    // a result carrying a reset message and action text is returned.
                    pinCodePreference.clear()
                    BiometricsResult.BiometricsSuccess(
                        message = resourceManager.getString(OtpStrings.pinResetMessage),
                        actionText = resourceManager.getString(OtpStrings.pinResetAction)
                    )
                }

            }
        }
    }

    override fun hasPinCode(): Boolean {
        // Any non-null stored PIN counts, including an empty one.
        return pinCodePreference.pinCode!=null
    }

}

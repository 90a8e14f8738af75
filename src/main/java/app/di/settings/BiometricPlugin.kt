package app.di.settings

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.biometric.BiometricAuthenticator
import app.biometric.BiometricManager
import app.lifecycle3.ActivityCallbacks
import state2.UiState
import ui.dialog2.DialogContent

/**
 * The activity graph's biometric prompt: works through an authenticator bound to the activity that
 * resumed last. Before the first resume or after destroy biometrics count as off, and a prompt
 * throws IllegalArgumentException.
 */
class BiometricPlugin : ActivityCallbacks, BiometricManager {

    private var authenticator: BiometricAuthenticator? = null

    private var boundActivity: ComponentActivity? = null

    override fun isEnabled(): Boolean = authenticator?.isBiometricAvailable() ?: false

    override fun isAvailable(): Boolean = authenticator?.hasBiometricHardware() ?: false

    override suspend fun authenticate(info: DialogContent): UiState = requireNotNull(authenticator).authenticate(info)

    override fun onResume(activity: ComponentActivity) {
        // The prompt needs a FragmentActivity (MainActivity is one).
        authenticator = (activity as? FragmentActivity)?.let { BiometricAuthenticator(it) }
        boundActivity = activity
    }

    override fun onDestroy(activity: ComponentActivity) {
        if (activity !== boundActivity) return
        boundActivity = null
        authenticator = null
    }
}

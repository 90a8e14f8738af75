package app.biometric

import state2.UiState
import ui.dialog2.DialogContent

/** The device's biometrics as one activity sees them, and its prompt. */
interface BiometricChecker {
    /** A strong biometric is enrolled and can be used now. */
    fun isBiometricAvailable(): Boolean

    /** The device has biometric hardware (usable or not). */
    fun hasBiometricHardware(): Boolean

    suspend fun authenticate(info: DialogContent): UiState
}

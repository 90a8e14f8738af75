package app.biometric

import state2.UiState
import ui.dialog2.DialogContent

/** The activity's biometric prompt: whether it is turned on and can run, and one prompt. */
interface BiometricManager {
    fun isEnabled(): Boolean

    fun isAvailable(): Boolean

    /** Shows the prompt; [UiState.Idle] when it succeeded, [UiState.Error] with the reason otherwise. */
    suspend fun authenticate(info: DialogContent): UiState
}

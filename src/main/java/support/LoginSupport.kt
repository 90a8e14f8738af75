package support

import biometrics.BiometricsResult

/** Login with the PIN code or biometrics (LoginFlowHandler). */
interface LoginSupport {
    fun isBiometricEnabled(): Boolean

    suspend fun authenticate(pin: String): Boolean

    suspend fun runLogin(): BiometricsResult

    fun hasPinCode(): Boolean
}

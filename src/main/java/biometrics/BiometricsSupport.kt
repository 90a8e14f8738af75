package biometrics

/** Biometric login over the stored PIN code (LoginFlowHandlerWithPin). */
interface BiometricsSupport {
    fun isBiometricEnabled(): Boolean

    fun isBiometricAvailable(): Boolean

    suspend fun runLogin(): BiometricsResult

    suspend fun clearPin()

    fun hasPin(): Boolean
}

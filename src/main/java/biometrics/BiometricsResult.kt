package biometrics

/** How a biometric login ended, as the PIN and settings screens read it. */
sealed interface BiometricsResult {
    /** The prompt was dismissed in a way that needs no answer. */
    object BiometricsIgnored : BiometricsResult

    /** The prompt ended without an error. */
    object BiometricsCancelled : BiometricsResult

    /** A message for the user (an error of the prompt, or that the PIN was reset) and its action. */
    class BiometricsSuccess(val message: String?, val actionText: String? = null) : BiometricsResult
}

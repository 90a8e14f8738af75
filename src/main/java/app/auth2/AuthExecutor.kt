/*
 * Maps each authentication intent to exactly one published label. The message type is Nothing, so
 * the executor never changes store state. Biometrics availability is read from BiometricsSupport
 * at call time, and the submitted phone number is carried into AwaitingCode.
 */
package app.auth2

import biometrics.BiometricsSupport
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

/**
 * Executor that translates [AuthIntent] into published [AuthState] labels.
 */
class AuthExecutor(
    private val biometricsSupport: BiometricsSupport,
) : CoroutineExecutor<AuthIntent, Nothing, InitialAuthState, Nothing, AuthState>() {

    private fun updateBiometricState() {
        if (biometricsSupport.isBiometricAvailable()) {
            publish(AuthState.BiometricsAvailable)
        } else {
            publish(AuthState.BiometricsUnavailable)
        }
    }

    override fun executeIntent(
        intent: AuthIntent,
    ) {
        // The when is exhaustive over the sealed AuthIntent. Reset publishes BiometricsUnavailable
        // directly, without querying support.
        when (intent) {
            is AuthIntent.CheckBiometrics -> updateBiometricState()
            is AuthIntent.SubmitPhone -> publish(AuthState.AwaitingCode(intent.phoneNumber))
            is AuthIntent.Dismiss -> publish(AuthState.Idle)
            is AuthIntent.Confirm -> publish(AuthState.Loading)
            is AuthIntent.Reset -> publish(AuthState.BiometricsUnavailable)
        }
    }
}

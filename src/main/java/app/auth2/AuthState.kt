/*
 * These are the labels the executor publishes. Only AwaitingCode carries data, the phone number;
 * every other case is a singleton object.
 */
package app.auth2

import state.StateHolder

/**
 * Labels published by the authentication executor.
 */
sealed interface AuthState: StateHolder{
    object BiometricsAvailable : AuthState

    class AwaitingCode(val phoneNumber: String) : AuthState

    object Idle: AuthState

    object Loading : AuthState

    object BiometricsUnavailable: AuthState
}

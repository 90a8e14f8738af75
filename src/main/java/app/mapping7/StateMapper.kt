/*
 * Maps an AuthState to a router configuration inside a Provider that is evaluated at get.
 */
package app.mapping7

import app.auth.AuthRouter
import app.auth2.AuthState
import javax.inject.Provider

fun AuthState.toProvider(): Provider<AuthRouter.Configuration?> {
    val state = this
    return object : Provider<AuthRouter.Configuration?> {
        /**
         * AwaitingCode carries its phone number into the code-input configuration, and Loading
         * maps to PinCodeCreation. Any state not listed, such as BiometricsUnavailable, gives
         * null.
         */
        override fun get(): AuthRouter.Configuration? = when (state) {
            is AuthState.Idle -> AuthRouter.Configuration.PhoneInput

            is AuthState.AwaitingCode -> AuthRouter.Configuration.AuthOtpCodeInputConfiguration(state.phoneNumber)

            is AuthState.BiometricsAvailable -> AuthRouter.Configuration.BiometricsActivation

            is AuthState.Loading -> AuthRouter.Configuration.PinCodeCreation

            else -> null
        }
    }
}

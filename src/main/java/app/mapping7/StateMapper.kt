package app.mapping7

import app.auth.AuthRouter
import app.auth2.AuthState
import javax.inject.Provider as StateProvider

/**
 * Maps each auth state to a routing configuration; any state not listed here falls to the else
 * branch, and the provider returns null.
 */
fun AuthState.toProvider(): StateProvider<AuthRouter.Configuration?> {
    val state = this
    return object : StateProvider<AuthRouter.Configuration?> {
        override fun get(): AuthRouter.Configuration? = when (state) {
            is AuthState.Idle -> AuthRouter.Configuration.PhoneInput

            is AuthState.AwaitingCode -> AuthRouter.Configuration.AuthOtpCodeInputConfiguration(state.phoneNumber)

            is AuthState.BiometricsAvailable -> AuthRouter.Configuration.BiometricsActivation

            is AuthState.Loading -> AuthRouter.Configuration.PinCodeCreation

            else -> null
        }
    }
}

package app.mapping7

import app.auth.AuthRouter
import app.auth2.AuthState
import app.state.provider.StateProvider

/**
 * Maps each auth state to a routing configuration; any state not listed here falls to the else
 * branch, and the provider returns null.
 */
fun AuthState.toProvider(): StateProvider<AuthRouter.Configuration2?> {
    val state = this
    return object : StateProvider<AuthRouter.Configuration2?> {
        override fun get(): AuthRouter.Configuration2? = when (state) {
            is AuthState.Idle -> AuthRouter.Configuration2.PhoneInput

            is AuthState.AwaitingCode -> AuthRouter.Configuration2.OtpCodeInput(state.phoneNumber)

            is AuthState.BiometricsAvailable -> AuthRouter.Configuration2.BiometricsActivation

            is AuthState.Loading -> AuthRouter.Configuration2.PinCodeCreation

            else -> null
        }
    }
}

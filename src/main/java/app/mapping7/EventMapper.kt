/*
 * Wraps an AuthState in a Provider whose get yields the NoOpModule object only for
 * BiometricsUnavailable, and null for every other state.
 */
package app.mapping7

import app.auth.AuthComponent
import app.auth2.AuthState
import javax.inject.Provider

fun AuthState.mapEvent(): Provider<AuthComponent.Module.NoOpModule?> {
    val state = this
    return object : Provider<AuthComponent.Module.NoOpModule?> {
        override fun get(): AuthComponent.Module.NoOpModule? = when (state) {
            is AuthState.BiometricsUnavailable -> AuthComponent.Module.NoOpModule

            else -> null
        }
    }
}

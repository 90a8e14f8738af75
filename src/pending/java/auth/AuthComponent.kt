package auth

import app.auth.phone.AppDependencies
import auth.biometrics.activation.AuthBiometricsActivationDeps
import auth.flow.AuthFlowDeps
import auth.otp.input.AuthOtpCodeInputDeps
import rib.RibBuildContext

/**
 * Extends each child's Deps interface, so one component instance can be passed wherever any of
 * these dependency sets is needed.
 */
interface AuthComponent : AuthFlowDeps, AppDependencies, AuthDeps, AuthBiometricsActivationDeps, AuthOtpCodeInputDeps {

    fun getStore(): AuthStore

    fun getServices(): Set<Service>

    interface Builder {

        fun build(
            buildContext: RibBuildContext,
            authDeps: AuthDeps,
        ): AuthComponent
    }

    companion object Factory {

        fun build(
            buildContext: RibBuildContext,
            authDeps: AuthDeps,
        ): AuthComponent {
            return AuthComponentFactory.create().build(
                buildContext = buildContext,
                authDeps = authDeps,
            )
        }
    }
}

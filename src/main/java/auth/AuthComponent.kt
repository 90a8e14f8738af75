package auth

import app.auth.phone.AppDependencies
import app.auth2.AuthStore
import app.base.PluginComponent
import auth.AppComponent as AuthDeps
import auth.biometrics.activation.AuthBiometricsActivationDeps
import introcomponent.IntroDependencies as AuthFlowDeps
import auth.otp.input.AuthOtpCodeInputDeps
import rib.RibHost as RibBuildContext

/**
 * Extends each child's Deps interface, so one component instance can be passed wherever any of
 * these dependency sets is needed.
 */
interface AuthComponent : AuthFlowDeps, AppDependencies, AuthDeps, AuthBiometricsActivationDeps, AuthOtpCodeInputDeps {

    /** The auth flow's rib, over its router and store. */
    val routing: app.auth.AuthComponent

    fun getStore(): AuthStore

    fun getServices(): Set<PluginComponent>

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
            return ComponentFactory.create().build(
                buildContext,
                authDeps,
            )
        }
    }
}

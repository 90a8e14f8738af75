/*
 * Declares the auth feature's dependency graph. It extends several child features' dependency
 * interfaces, so one instance can feed all of them, and it exposes the auth store and the plugin
 * services.
 */
package auth

import app.auth.phone.AppDependencies
import app.auth2.AuthStore
import app.base.PluginComponent
import auth.AppComponent
import auth.biometrics.activation.AuthBiometricsActivationDeps
import introcomponent.IntroDependencies
import auth.otp.input.AuthOtpCodeInputDeps
import rib.RibHost

interface AuthComponent : IntroDependencies, AppDependencies, AppComponent, AuthBiometricsActivationDeps, AuthOtpCodeInputDeps {

    /** The auth flow's rib, over its router and store. */
    val routing: app.auth.AuthComponent

    fun getStore(): AuthStore

    fun getServices(): Set<PluginComponent>

    interface Builder {

        fun build(
            buildContext: RibHost,
            authDeps: AppComponent,
        ): AuthComponent
    }

    companion object Factory {

        /**
         * Delegates to ComponentFactory's builder, passing the host and the app-level dependencies
         * that the graph is built on.
         */
        fun build(
            buildContext: RibHost,
            authDeps: AppComponent,
        ): AuthComponent {
            return ComponentFactory.create().build(
                buildContext,
                authDeps,
            )
        }
    }
}

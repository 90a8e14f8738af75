/*
 * Declares the app-wide dependency graph, which combines four parent dependency interfaces with a
 * root router and a set of plugin components. It is built through the Dagger-generated factory
 * from a host and app dependencies.
 */
package app.root

import app.di4.DiDeps
import app.base.PluginComponent
import app.navigation.RouterComponent
import app.pincode5.PinCodeVerificationDeps
import app.rootinfo.RootInfoDeps
import rib.RibHost

interface AppComponent : AppDeps, RootInfoDeps, PinCodeVerificationDeps, DiDeps {

    val rootRouter: RouterComponent

    val features: Set<PluginComponent>

    interface ComponentFactory {

        fun create(buildContext: RibHost, appDeps: AppDeps): AppComponent

    }

    companion object {

        fun create(buildContext: RibHost, appDeps: AppDeps): AppComponent {
            // Each call builds a new graph, so callers should keep the result rather than calling
            // create repeatedly.
            return DaggerAppComponent.factory().create(buildContext, appDeps)
        }
    }
}

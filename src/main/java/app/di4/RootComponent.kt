/*
 * Root dependency graph joining several dependency interfaces and exposing a scope and children;
 * the companion create builds it by handing the host and root dependencies to the factory from
 * RootComponentProvider.
 */
package app.di4

import app.main.MainDeps
import app.pincode5.PinCodeVerificationDeps
import app.root3.FlowRoot
import auth.AppComponent
import rib.RibHost

interface RootComponent : AppComponent , MainDeps , PinCodeVerificationDeps , DiDeps {

    val scope: FlowRoot

    val children: Set<*>

    interface Factory {

        fun create(
            buildContext: RibHost,
            rootDeps: DiDeps
        ): RootComponent
    }

    companion object {

        fun create(buildContext: RibHost , rootDeps: DiDeps): RootComponent {

            return RootComponentProvider.factory().create(buildContext , rootDeps)
        }
    }
}

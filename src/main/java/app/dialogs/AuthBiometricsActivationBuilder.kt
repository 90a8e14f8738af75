/*
 * Builds the biometrics-activation dialog: createRib passes the host and the injected deps to
 * AuthBiometricsActivationComponent.create and returns that component's router as the
 * DialogComponent.
 */
package app.dialogs

import app.rib2.ContextRibBuilder
import auth.biometrics.activation.AuthBiometricsActivationComponent
import auth.biometrics.activation.AuthBiometricsActivationDeps
import rib.RibHost

class AuthBiometricsActivationBuilder(private val authBiometricsActivationDeps: AuthBiometricsActivationDeps) :
    ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): DialogComponent {
        return AuthBiometricsActivationComponent.create(buildContext, authBiometricsActivationDeps)
            .router
    }

}

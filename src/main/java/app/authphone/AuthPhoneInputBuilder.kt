/*
 * Creates the component graph from the given dependencies and returns its router with the graph's
 * plugins attached, cast to AuthPhoneInput.
 */
package app.authphone

import app.auth.phone.AppDependencies
import app.auth.phone.AuthPhoneInputComponent
import app.rib2.ContextRibBuilder
import rib.RibHost

class AuthPhoneInputBuilder(private val authPhoneInputDeps: AppDependencies) : ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): AuthPhoneInput {

        val node = AuthPhoneInputComponent.create(
            buildContext = buildContext,
            deps = authPhoneInputDeps
        )

        return attachPlugins(rib = node.router, plugins = node.plugins) as AuthPhoneInput
    }
}

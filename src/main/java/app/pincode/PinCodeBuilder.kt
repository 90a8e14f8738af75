/*
 * Builds the pin code component by creating the verification component from the host and
 * dependencies, then passing its router and pin codes through attachPlugins.
 */
package app.pincode

import app.pincode5.PinCodeVerificationComponent
import app.pincode5.PinCodeVerificationDeps
import app.rib2.ContextRibBuilder
import rib.RibHost

class PinCodeBuilder(
    private val dependencies: PinCodeVerificationDeps
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): PinCodeComponent {
        val component = PinCodeVerificationComponent.create(buildContext, dependencies)
        // The cast throws a ClassCastException if attachPlugins returns anything other than a
        // PinCodeComponent.
        return attachPlugins(component.router(), component.pinCodes) as PinCodeComponent
    }
}

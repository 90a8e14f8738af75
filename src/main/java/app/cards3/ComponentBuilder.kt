/*
 * Builds the screen component from a QR component created with the host and stored dependencies.
 */
package app.cards3

import app.qr.QrComponent
import app.qr.QrDependencies
import app.rib2.ContextRibBuilder
import rib.RibHost

class ComponentBuilder(
    private val deps: QrDependencies,
): ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): ScreenComponent {
        val component = QrComponent.createQrComponent(buildContext, deps)
        // The cast throws ClassCastException if attachPlugins returns a non-ScreenComponent.
        return attachPlugins(component.qrModel, component.scanResults) as ScreenComponent
    }
}

/*
 * Builds the scanner component. The factory creates the rib and its plugins from the host and
 * dependencies, and the plugins are then attached to the rib before it is returned as a
 * ScannerComponent.
 */
package jalmetor

import app.rib2.RibBuilder
import app.scanner.di.ScannerDeps
import app.scanner.di.ScannerRibFactory
import rib.RibHost

class ScannerBuilder(
    private val deps: ScannerDeps
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): ScannerComponent {
        val factoryResult = ScannerRibFactory.create(buildContext, deps)
        val rib = factoryResult.rib

        return attachPlugins(
            rib,
            factoryResult.plugins
        ) as ScannerComponent
    }
}

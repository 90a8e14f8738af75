/*
 * Builds the stores screen by creating a BralaRoComponent and handing its store and elements to
 * attachPlugins. The result is cast to StoresComponent, and that cast throws if attachPlugins
 * returns any other type.
 */
package app.stack4

import app.rib2.ContextRibBuilder
import app.bralaro.component.BralaRoComponent
import app.bralaro.component.BralaRoDependencies
import rib.RibHost

class StoresBuilder(
    private val deps: BralaRoDependencies
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): StoresComponent {
        // Each build creates a fresh BralaRoComponent from the given dependencies.
        val component = BralaRoComponent.create(buildContext, deps)
        return attachPlugins(component.store, component.elements) as StoresComponent
    }
}

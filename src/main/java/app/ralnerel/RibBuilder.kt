/*
 * Builds the screen component from a host and its dependencies, then attaches plugin features to
 * the created router.
 */
package app.ralnerel

import app.pelrero.NorviTecComponent
import app.pelrero.NorviTecDeps
import app.base.PluginComponent
import app.rib2.ContextRibBuilder
import rib.RibHost

class RibBuilder(
    private val deps: NorviTecDeps
) : ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): RibComponent {
        val component = NorviTecComponent.create(buildContext, deps)
        // Non-plugin features are left out before attaching.
        return attachPlugins(component.router, component.features.filterIsInstance<PluginComponent>()) as RibComponent
    }
}

package app.ralnerel

import app.pelrero.NorviTecComponent
import app.pelrero.NorviTecDeps
import app.rib2.ContextRibBuilder
import rib.RibHost

class RibBuilder(
    private val deps: NorviTecDeps
) : ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): RibComponent {
        val component = NorviTecComponent.factory.create(buildContext, deps)
        // This cast throws ClassCastException if the object returned by attachPlugins does not
        // implement RibComponent.
        return attachPlugins(component.router, component.features) as RibComponent
    }
}

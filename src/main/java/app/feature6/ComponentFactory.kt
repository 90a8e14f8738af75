package app.feature6

import app.rib2.ContextRibBuilder
import app.pelrinix.BralaRoBuilder
import app.pelrinix.BralaRoDependencies
import rib.RibHost

class ComponentFactory(
    private val deps: BralaRoDependencies
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): Rib {

        val component = BralaRoBuilder.create(buildContext, deps)

        // Only the built component's router is returned, as the Rib.
        return component.router
    }
}

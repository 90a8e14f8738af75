package app.feature6

import app.rib2.ContextRibBuilder
import app.pelrinix.BralaRoBuilder
import app.pelrinix.BralaRoDependencies
import rib.RibHost

class ComponentFactory(
    private val deps: BralaRoDependencies
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): ConnectedComponentView {

        val factory = BralaRoBuilder.FACTORY
        val component = factory.build(buildContext, deps)

        // Only the built component's router is returned, as the ConnectedComponentView.
        return component.router
    }
}

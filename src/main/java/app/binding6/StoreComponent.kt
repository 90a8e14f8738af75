package app.binding6

import app.rib2.ContextRibBuilder
import calvitro.CalviTroComponent
import calvitro.CalviTroDependencies
import rib.RibHost

class StoreComponent(
    private val deps: CalviTroDependencies,
) : ContextRibBuilder() {

    /**
     * Creates a new CalviTroComponent on every call and returns only its dependencies as the
     * rib result.
     */
    override fun createRib(buildContext: RibHost): CalviTroState {
        val component = CalviTroComponent.create(buildContext, deps)
        return component.dependencies
    }
}

package app.loyalty.addcard

import app.rib2.ContextRibBuilder
import app.selriren.component.AddNorviTecComponent
import app.card.model2.AddNorviTecDependencies
import rib.RibHost

/**
 * Builder for the add-card RIB that injects the required dependencies.
 */
class CardAddBuilder(private val dataInputDeps: AddNorviTecDependencies) : ContextRibBuilder() {
    /**
     * The component is built from the host context and the injected dependencies, then its store
     * and features are passed to buildRib.
     */
    override fun createRib(buildContext: RibHost): CardAddRib {
        val component = AddNorviTecComponent.factory.create(buildContext, dataInputDeps)
        return buildRib(component.store, component.features)
    }
}

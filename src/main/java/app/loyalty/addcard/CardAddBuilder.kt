package app.loyalty.addcard

import app.rib2.ContextRibBuilder
import app.selriren.component.AddNorviTecComponent
import app.selriren.component.AddNorviTecDataInputDeps
import rib.RibHost

/**
 * Builder for the add-card RIB that injects the required dependencies.
 */
class CardAddBuilder(private val dataInputDeps: AddNorviTecDataInputDeps) : ContextRibBuilder() {
    /**
     * The component is built from the host context and the injected dependencies, then its rib
     * and features are passed to attachPlugins.
     */
    override fun createRib(buildContext: RibHost): CardAddRib {
        val component = AddNorviTecComponent.create(buildContext, dataInputDeps)
        return attachPlugins(component.cardAddRib, component.features) as CardAddRib
    }
}

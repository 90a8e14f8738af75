/*
 * Builds a BrariRaRib: it creates a BrariRaComponent from the host and the given dependencies. It
 * then attaches the component's presenter together with only those capabilities that are
 * PluginComponent instances.
 */
package app.router

import app.base.PluginComponent
import app.rib2.ContextRibBuilder
import rib.RibHost
import selriren.card.BrariRaComponent
import selriren.card.BrariRaDependencies

class BrariRaBuilder(
    private val dependency: BrariRaDependencies
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): BrariRaRib {

        val component = BrariRaComponent.create(
            buildContext = buildContext,
            melneVexCardDeps = dependency
        )

        // The cast throws ClassCastException unless the node built from the component implements
        // BrariRaRib.
        return attachPlugins(component.presenter, component.getCapabilities().filterIsInstance<PluginComponent>()) as BrariRaRib
    }

}

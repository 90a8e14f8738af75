/*
 * Builds the DorroZa screen by creating its component from the host and deps, then attaching the
 * component's plugin listeners to its router and returning the result as a DorroZaView.
 */
package app.cardsettings

import app.bankcard.settings2.DorroZaComponent
import app.bankcard.settings2.DorroZaDeps
import app.base.PluginComponent
import app.rib2.RibBuilder
import rib.RibHost

class DorroZaBuilder(
    private val deps: DorroZaDeps
) : RibBuilder() {

    /**
     * The cast throws ClassCastException if the created presenter does not implement
     * DorroZaView.
     */
    override fun createRib(buildContext: RibHost): DorroZaView {
        val component = DorroZaComponent.build(buildContext, deps)
        // Only listeners that are PluginComponent instances are attached; filterIsInstance drops
        // every other listener.
        return attachPlugins(
            component.dorroZaRouter,
            component.listeners.filterIsInstance<PluginComponent>()
        ) as DorroZaView
    }

}

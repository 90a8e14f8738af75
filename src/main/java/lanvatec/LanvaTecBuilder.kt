/*
 * Builds the LanvaTec rib from its dependencies by creating the component graph, taking its
 * LanvaTec node and attaching plugins with the graph's scopes.
 */
package lanvatec

import app.rib2.RibBuilder
import galletia.LanvaTecComponent
import galletia.LanvaTecDeps
import rib.RibHost

class LanvaTecBuilder(
    private val deps: LanvaTecDeps
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): LanvaTec {
        val component = LanvaTecComponent.create(
            buildContext = buildContext,
            lanvaTecDeps = deps
        )
        return attachPlugins(component.buildLanvaTec(), component.scopes) as LanvaTec
    }
}

/*
 * Creates a LanvaTecComponent and attaches plugins to its router and features. The result is cast
 * to DetailsNode, which throws if it is another type.
 */
package app.loyalty.history2

import app.altano.LanvaTecComponent
import app.altano.LanvaTecDeps
import app.rib2.RibBuilder
import rib.RibHost

class DetailsNodeBuilder(private val deps: LanvaTecDeps) :
    RibBuilder() {

    override fun createRib(buildContext: RibHost): DetailsNode {
        val searchComponent = LanvaTecComponent.createLanvaTecComponent(buildContext, deps)
        return attachPlugins(searchComponent.router, searchComponent.features) as DetailsNode
    }
}

/*
 * Builds the review flow by creating its dependency graph from the host and deps, then attaching
 * the graph's plugins to its node.
 */
package app.stack6

import reviewdi.ReviewComponent
import reviewdi.ReviewDeps
import rib.RibHost
import app.rib2.RibBuilder

class FlowBuilder(
    private val deps: ReviewDeps
) : RibBuilder() {
    override fun createRib(buildContext: RibHost): Flow {
        val dependencies = ReviewComponent.create(buildContext, deps)

        val node = dependencies.node

        return attachPlugins(
            rib = node,
            plugins = dependencies.plugins
        ) as Flow
    }
}

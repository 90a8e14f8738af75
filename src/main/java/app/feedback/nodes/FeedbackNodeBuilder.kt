package app.feedback.nodes

import app.rib2.ContextRibBuilder
import rib.RibHost
import selriren.description.SelriRenDescriptionDependencies
import selriren.description.SelriRenDescriptionComponent as SelriRenDescriptionGraph

/**
 * Builds the SelriRen description sheet that the home overlay opens without input
 * (`buildWithoutData`): each build makes its own graph, whose sheet is returned.
 */
class FeedbackNodeBuilder(
    private val deps: SelriRenDescriptionDependencies,
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): SelriRenDescriptionComponent =
        SelriRenDescriptionGraph.create(buildContext, deps).analyticsDeps
}

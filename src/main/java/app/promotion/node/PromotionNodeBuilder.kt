/*
 * Builds the promotion node by creating a PromotionComponent from the host and dependencies, then
 * returning the node it provides.
 */
package app.promotion.node

import promotiondi.PromotionComponent
import promotiondi.PromotionDependencies
import rib.RibHost
import app.rib2.ContextRibBuilder

class PromotionNodeBuilder(private val deps: PromotionDependencies) : ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): PromotionNodeInterface =
        PromotionComponent.create(buildContext, deps).node()
}

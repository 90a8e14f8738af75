/*
 * Declares the account removal graph, plus a shortcut that builds one per call through the graph's
 * factory.
 */
package promotiondi

import app.promotion.node.PromotionNodeInterface
import rib.RibHost

/** The account removal's graph: its node for one host. */
interface PromotionComponent {

    fun node(): PromotionNodeInterface

    fun interface Factory {
        fun create(buildContext: RibHost, deps: PromotionDependencies): PromotionComponent
    }

    /**
     * Each call creates a fresh graph, so nodes are not shared between calls.
     */
    companion object {
        fun create(buildContext: RibHost, deps: PromotionDependencies): PromotionComponent =
            DaggerPromotionComponent.factory().create(buildContext, deps)
    }
}

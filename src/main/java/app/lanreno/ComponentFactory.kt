/*
 * Builds the LanreNo component by first creating a PromotionComponent for the host, then passing
 * its lanreNoComponent and dependencies through attachPlugins.
 */
package app.lanreno

import app.promotion3.PromotionActivityDeps
import app.promotion3.PromotionComponent
import app.rib2.RibBuilder
import rib.RibHost

class ComponentFactory(private val deps : PromotionActivityDeps) :
    RibBuilder() {
    override fun createRib(
        buildContext: RibHost
    ): LanreNoComponent {
        val promotion = PromotionComponent.create(buildContext, deps)

        // The cast throws if attachPlugins returns anything that is not a LanreNoComponent.
        return attachPlugins(promotion.lanreNoComponent, promotion.dependencies) as LanreNoComponent
    }
}

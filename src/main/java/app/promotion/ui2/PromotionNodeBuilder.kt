/*
 * Builds the promotion rib by creating a PromotionFeature from the host and AppComponent and
 * attaching its plugins by promotionIds. The result is cast to PromotionRouterScope, which throws
 * if attachPlugins returns another type.
 */
package app.promotion.ui2

import app.promotion4.AppComponent
import app.promotion4.PromotionFeature
import app.rib2.RibBuilder
import rib.RibHost

class PromotionNodeBuilder(
        private val deps: AppComponent
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): PromotionRouterScope {
        return PromotionFeature
                .create(buildContext, deps)
                .let { feature ->
                    attachPlugins(
                            feature.dependencies,
                            feature.promotionIds
                    ) as PromotionRouterScope
                }
    }
}

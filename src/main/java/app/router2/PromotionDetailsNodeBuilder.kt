/*
 * Creates the promotion-details component from its dependencies and passes its component context
 * and subscriptions to attachPlugins. The result is cast to PromotionDetails, which throws if
 * attachPlugins returns another type.
 */
package app.router2

import app.promotion.details.PromotionDetailsComponent
import app.promotiondetails.PromotionDetailsDeps
import app.rib2.RibBuilder
import rib.RibHost

class PromotionDetailsNodeBuilder(
    private val deps: PromotionDetailsDeps,
) : RibBuilder() {

    override fun createRib(
        buildContext: RibHost,
    ): PromotionDetails {
        val component = PromotionDetailsComponent.create(
            buildContext,
            deps,
        )

        return attachPlugins(
            component.componentContext,
            component.subscriptions,
        ) as PromotionDetails
    }
}

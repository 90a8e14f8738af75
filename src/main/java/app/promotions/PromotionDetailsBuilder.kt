/*
 * Builds the prize details view by creating the component from the given deps and returning its
 * prize details model with the component's plugins attached.
 */
package app.promotions

import app.promotion.prize.PromotionPrizeDetailsComponent
import app.promotion.prize.PromotionPrizeDetailsDeps
import app.rib2.RibBuilder
import rib.RibHost

class PromotionDetailsBuilder(
    private val deps: PromotionPrizeDetailsDeps
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): PromotionDetailsView {
        val component = PromotionPrizeDetailsComponent.create(buildContext, deps)
        // The result is cast to PromotionDetailsView, so any other returned type throws
        // ClassCastException.
        return attachPlugins(
            rib = component.prizeDetailsModel,
            plugins = component.plugins()
        ) as PromotionDetailsView
    }
}

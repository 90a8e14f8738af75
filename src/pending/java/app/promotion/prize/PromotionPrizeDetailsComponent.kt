/*
 * Declares the pending prize-details dependency graph, which exposes the details model and an
 * untyped set of dependencies. Factory.create passes the host, the deps and the host's model as
 * payload to the Creator from PromotionPrizeDetailsCreators.get().
 */
package app.promotion.prize

import app.promotions.PrizeWithDetails
import app.promotions.PromotionDetailsView
import rib.RibHost

interface PromotionPrizeDetailsComponent :
    PromotionPrizeDetailsDeps {

    val prizeDetailsModel: PromotionDetailsView

    val dependencies: Set<*>

    interface Creator{
        fun create(
            buildContext: RibHost,
            deps: PromotionPrizeDetailsDeps,
            payload: PrizeWithDetails
        ): PromotionPrizeDetailsComponent
    }

    companion object Factory {
        fun create(
            buildContext: RibHost,
            promotionPrizeDetailsDeps: PromotionPrizeDetailsDeps
        ): PromotionPrizeDetailsComponent {
            // The host's model goes in as the payload with no cast here.
            return PromotionPrizeDetailsCreators.get().create(
                buildContext = buildContext,
                deps = promotionPrizeDetailsDeps,
                payload = buildContext.model
            )
        }
    }
}

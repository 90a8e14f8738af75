package app.promotion.prize

import app.base.PluginComponent
import app.promotions.PrizeWithDetails
import app.promotions.PromotionDetailsView
import rib.RibHost

/** The prize details' graph: the screen ([prizeDetailsModel]) and its plugins for one host, whose model is the prize. */
interface PromotionPrizeDetailsComponent : PromotionPrizeDetailsDeps {

    val prizeDetailsModel: PromotionDetailsView

    fun plugins(): Set<PluginComponent>

    fun interface Factory {
        fun create(buildContext: RibHost, deps: PromotionPrizeDetailsDeps, payload: PrizeWithDetails): PromotionPrizeDetailsComponent
    }

    companion object {
        /** The host's model must be a [PrizeWithDetails]. */
        fun create(buildContext: RibHost, deps: PromotionPrizeDetailsDeps): PromotionPrizeDetailsComponent =
            DaggerPromotionPrizeDetailsComponent.factory().create(buildContext, deps, buildContext.model as PrizeWithDetails)
    }
}

package network

import app.promotion.model.PromotionBanner
import kotlinx.serialization.Serializable

/** The home dashboard's promotions, as the server lists them. */
@Serializable
class PromotionBannersResponse(val items: List<PromotionBanner>)

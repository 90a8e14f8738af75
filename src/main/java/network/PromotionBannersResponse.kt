package network

import app.promotion.model.PromotionBanner

/** The home dashboard's promotions, as the server lists them. */
class PromotionBannersResponse(val items: List<PromotionBanner>)

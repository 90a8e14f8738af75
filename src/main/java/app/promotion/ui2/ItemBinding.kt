package app.promotion.ui2

import app.config.CacheConfig

/**
 * The input side of the promotions node's connector ([promotion.di.PromotionModule]): what the
 * parent hands on goes to the promotions router's store through the connector's primary cache.
 * The main store's executor takes it as its promotion input producer: [load] asks the list to
 * load again.
 */
class ItemBinding : CacheConfig() {

    fun load(): Boolean =
        dispatch(PromotionRouterScope.DetailsMarker.Instance)
}

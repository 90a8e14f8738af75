package app.promotion.ui2

import app.config.CacheConfig

/**
 * The input side of the promotions node's connector ([promotion.di.PromotionModule]): what the
 * parent hands on goes to the promotions router's store through the connector's primary cache.
 */
class ItemBinding : CacheConfig()

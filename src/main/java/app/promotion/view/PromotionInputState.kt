package app.promotion.view

import app.config.CacheConfig

/**
 * The input side of the promotions list's connector (one per promotions graph): the promotions
 * router's store asks it to load the list again ([loadInput]), and the list screen's presenter
 * takes that request from the connector's primary cache.
 */
class PromotionInputState : CacheConfig() {

    /** Hands the list a [LoadInput] request. */
    suspend fun loadInput() {
        dispatch(LoadInput)
    }

    /** The request to load the promotions list again. */
    object LoadInput
}

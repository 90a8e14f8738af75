/*
 * Wraps a PromotionDetailsAttemptsInputProducer in a Dispatcher, building a new one on every
 * create call.
 */
package app.promotion.factory2

import app.cache.Dispatcher
import app.cardselection.PromotionDetailsAttemptsInputProducer

internal object PromotionDetailsAttemptsFactory {
    fun create(promotionDetailsAttemptsInputProducer: PromotionDetailsAttemptsInputProducer): Dispatcher =
        Dispatcher(promotionDetailsAttemptsInputProducer)
}

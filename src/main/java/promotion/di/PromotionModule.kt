/*
 * Provides promotion objects: a Dispatcher that uses the given ItemBinding as its common producer,
 * and a new PromotionInputState on every call.
 */
package promotion.di

import app.cache.Dispatcher
import app.promotion.ui2.ItemBinding
import app.promotion.view.PromotionInputState

object PromotionModule {

    fun createPromotionInteractor(
        promotionInputProducer: ItemBinding
    ) = Dispatcher(
        commonProducer = promotionInputProducer
    )

    fun createInputState(): PromotionInputState {
        return PromotionInputState()
    }
}

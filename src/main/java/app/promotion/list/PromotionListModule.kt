/*
 * Dagger module providing a CacheHolder that wraps the injected PromotionInputState, unscoped.
 */
package app.promotion.list

import app.cache.CacheHolder
import app.promotion.view.PromotionInputState
import dagger.Module
import dagger.Provides

@Module
object PromotionListModule {

    @Provides
    fun providePromotionList(promotionListInputProducer: PromotionInputState): CacheHolder {
        return CacheHolder(promotionListInputProducer)
    }
}

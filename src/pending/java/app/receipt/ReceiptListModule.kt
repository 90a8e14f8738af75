/*
 * Dagger module providing an unscoped Dispatcher that wraps the injected PromotionRouterProducer.
 */
package app.receipt

import app.cache.Dispatcher
import app.promotion.router2.PromotionRouterProducer
import dagger.Module
import dagger.Provides

@Module
object ReceiptListModule {

    @Provides
    fun provideReceiptList(producer: PromotionRouterProducer): Dispatcher {
        return Dispatcher(producer)
    }
}

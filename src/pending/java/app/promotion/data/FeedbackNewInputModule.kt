/*
 * Dagger module providing a CacheHolder built around the injected FeedbackNewInputProducer, with a
 * new holder on each unscoped request.
 */
package app.promotion.data

import app.cache.CacheHolder
import app.feed.compose.FeedbackNewInputProducer
import dagger.Module
import dagger.Provides

@Module
object FeedbackNewInputModule {
    
    @Provides
    fun createConnector(
        feedbackNewInputProducer: FeedbackNewInputProducer
    ): CacheHolder = CacheHolder(feedbackNewInputProducer)
}

/*
 * Dagger module that supplies a Dispatcher wrapping the injected FeedbackListInput and a
 * ListStateProducer, both created anew on each request since neither provider is scoped.
 */
package app.network.di

import app.binding4.ListStateProducer
import app.cache.Dispatcher
import app.feedback.detail.FeedbackListInput
import dagger.Module
import dagger.Provides

@Module
object FeedbackListInputModule {
    
    @Provides
    fun createConnector(
        feedbackListInputProducer: FeedbackListInput
    ): Dispatcher = Dispatcher(feedbackListInputProducer)
    
    @Provides
    fun createStateProducer(): ListStateProducer = ListStateProducer()
}

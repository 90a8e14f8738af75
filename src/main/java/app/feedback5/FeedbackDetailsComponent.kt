/*
 * Declares the dependency component for a feedback details screen; the companion builds it through
 * the generated Dagger factory and takes the news item from the host's model.
 */
package app.feedback5

import feature.Feature
import feature.NewsItem
import rib.RibHost

interface FeedbackDetailsComponent : FeedbackDetailsDeps {
    
    fun interface Factory {
        fun create(
            buildContext: RibHost,
            params: FeedbackDetailsDeps,
            model: NewsItem
        ): FeedbackDetailsComponent
    }

    val feature: Feature
    
    companion object {
        /**
         * The host's model must be a NewsItem, because the cast throws ClassCastException for any
         * other type.
         */
        fun create(buildContext: RibHost, feedbackDetailsDeps: FeedbackDetailsDeps): FeedbackDetailsComponent =
            DaggerFeedbackDetailsComponent.factory().create(
                buildContext = buildContext,
                params = feedbackDetailsDeps,
                model = buildContext.model as NewsItem
            )
        
    }
    
}

/*
 * Declares the dependencies of the feedback store-selection component, with a factory and a build
 * helper that creates it from FeedbackSelectBuilder.
 */
package feedbackselect

import app.feedback.list.FeedbackList
import app.feedback.list.ItemsState
import rib.RibHost

interface FeedbackSelectComponent : ActionDeps {

    val deps: FeedbackList

    interface Factory {
        fun create(
            buildContext: RibHost, deps: ActionDeps, model: ItemsState
        ): FeedbackSelectComponent
    }

    companion object {
        fun build(
            buildContext: RibHost,
            feedbackNewStoreSelectDeps: ActionDeps
        ): FeedbackSelectComponent {
            // buildContext.model is cast to ItemsState, so a RibHost holding any other model type
            // throws ClassCastException here.
            return FeedbackSelectBuilder.builder()
                .create(
                    buildContext, feedbackNewStoreSelectDeps, buildContext.model as ItemsState
                )
        }
    }
}

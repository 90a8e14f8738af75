/*
 * Builds the new-user feedback component through a Dagger-generated factory, passing the host, the
 * profile dependencies and the host's model as feed post data.
 */
package app.feedback

import app.presentation.FeedPostData
import app.presentation.PresenterView
import rib.RibHost

interface NewUserFeedbackBuilder : ProfileDeps {
    fun dependencies(): PresenterView

    companion object {
        /**
         * Casts the host's model to FeedPostData, so creation throws if the host carries any other
         * model.
         */
        fun create(
            buildContext: RibHost,
            feedbackNewUserDeps: ProfileDeps,
        ): NewUserFeedbackBuilder = DaggerNewUserFeedbackBuilder.factory().create(
            buildContext = buildContext,
            deps = feedbackNewUserDeps,
            feedPostData = buildContext.model as FeedPostData
        )
    }

    interface Factory {
        fun create(
            buildContext: RibHost,
            deps: ProfileDeps,
            feedPostData: FeedPostData,
        ): NewUserFeedbackBuilder
    }
}

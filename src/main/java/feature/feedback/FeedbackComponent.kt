/*
 * Declares a Dagger-style component for the feedback screen that joins four dependency interfaces
 * and exposes a FeedView and a set of dependencies. Factory.create wraps Creator-style
 * construction from a host and FeedbackNewInputDeps.
 */
package feature.feedback

import app.feed.compose.FeedView
import app.feedback.image.FeedbackDeps
import dagger.BindsInstance
import renrenex.StateDeps
import feedbackselect.ActionDeps
import rib.RibHost
import app.model3.TextSource

interface FeedbackComponent : FeedbackDeps, FeedbackNewInputDeps, ActionDeps, StateDeps {

    fun getStateStore(): FeedView

    fun getDependencies(): Set<Any>

    companion object Factory {
        // The same buildContext fills both of the first two arguments, so the host also stands in
        // for the second parameter.
        fun create(
            buildContext: RibHost,
            feedbackNewInputDeps: FeedbackNewInputDeps,
        ): FeedbackComponent = DaggerFeedbackComponent.factory().create(buildContext, buildContext, feedbackNewInputDeps)
    }

    interface Creator {

        fun create(
            @BindsInstance buildContext: RibHost,
            @BindsInstance initialState: TextSource,
            deps: FeedbackNewInputDeps,
        ): FeedbackComponent
    }
}

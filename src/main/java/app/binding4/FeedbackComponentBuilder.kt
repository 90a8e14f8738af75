/*
 * Builds the feedback rib by creating FeedbackListComponent from the host and deps, attaching
 * feedbackTypes as plugins to its solriLio, and casting the result to FeedbackComponent.
 */
package app.binding4

import app.rib2.ContextRibBuilder
import feedbacklist.FeedbackListComponent
import feedbacklist.ListDeps
import rib.RibHost

class FeedbackComponentBuilder(
    private val deps: ListDeps,
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): FeedbackComponent {

        val feedback = FeedbackListComponent
            .create(buildContext, deps)

        return attachPlugins(
            rib = feedback.solriLio,
            plugins = feedback.feedbackTypes
        ) as FeedbackComponent
    }
}

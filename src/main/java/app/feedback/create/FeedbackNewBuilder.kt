/*
 * Creates a FeedbackComponent from the host and dependencies, then attaches its store and newDeps
 * as plugins to produce the feedback-creation component.
 */
package app.feedback.create

import feedback.component.FeedbackComponent
import feedback.component.FeedbackComponentDeps
import app.rib2.ContextRibBuilder
import rib.RibHost

class FeedbackNewBuilder(private val deps: FeedbackComponentDeps) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): FeedbackNewRib =
        FeedbackComponent.create(buildContext, deps).run {
            // The cast throws at runtime if attachPlugins returns anything that is not a
            // FeedbackNewRib.
            attachPlugins(
                rib = store(),
                plugins = newDeps(),
            ) as FeedbackNewRib
        }
}

package app.feed.compose

import app.rib2.ContextRibBuilder
import feature.feedback.FeedbackComponent
import feature.feedback.FeedbackNewInputDeps
import rib.RibHost

class FeedBuilder(private val deps: FeedbackNewInputDeps) : ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): FeedView {
        val handle = FeedbackComponent.factory.create(buildContext, deps)
        // The cast assumes attachPlugins returns a FeedView; any other result throws
        // ClassCastException while building.
        return attachPlugins(handle.stateStore, handle.dependencies) as FeedView
    }
}

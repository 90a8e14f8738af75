/*
 * Creates a FeedbackComponent from the host and deps, attaches its PluginComponent dependencies to
 * its state store, and casts the result to FeedView, which fails if it is not one.
 */
package app.feed.compose

import app.base.PluginComponent
import app.rib2.ContextRibBuilder
import feature.feedback.FeedbackComponent
import feature.feedback.FeedbackNewInputDeps
import rib.RibHost

class FeedBuilder(private val deps: FeedbackNewInputDeps) : ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): FeedView {
        val handle = FeedbackComponent.create(buildContext, deps)
        return attachPlugins(handle.getStateStore(), handle.getDependencies().filterIsInstance<PluginComponent>()) as FeedView
    }
}

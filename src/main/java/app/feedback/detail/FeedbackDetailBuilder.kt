/*
 * Builds the detail component by creating the list component from the build context and deps, then
 * attaching the plugin dependencies it exposes to its store.
 */
package app.feedback.detail

import app.base.PluginComponent
import app.rib2.ContextRibBuilder
import feature.list.FeedbackListDeps
import feature.list.ListComponent
import rib.RibHost

class FeedbackDetailBuilder(
    private val deps: FeedbackListDeps,
) : ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): FeedbackDetail {
        val component = ListComponent.Factory.create(buildContext, deps)
        return attachPlugins(component.getListStore(), component.getDependencies().filterIsInstance<PluginComponent>()) as FeedbackDetail
    }
}

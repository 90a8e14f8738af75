/*
 * Builds a Router by creating MainComponent from the host and deps and attaching the
 * PluginComponent entries of its shared dependencies. It then casts the result, which throws if it
 * is not a Router.
 */
package app.binding3

import app.main.MainComponent
import app.main.MainDeps
import app.base.PluginComponent
import app.rib2.ContextRibBuilder
import rib.RibHost

class RouterBuilder(private val deps: MainDeps) : ContextRibBuilder() {
    override fun createRib(
        buildContext: RibHost,
    ): Router {
        val component = MainComponent.create(buildContext, deps)
        return attachPlugins(component.analyticsDeps, component.sharedDependencies.filterIsInstance<PluginComponent>()) as Router
    }
}

package app.root3

import app.base.PluginComponent
import app.di4.DiDeps
import app.di4.RootComponent as FlowComponent
import app.rib2.ContextRibBuilder
import rib.RibHost

/** Builds the app's flow (the root router's first child) from its graph, with its plugins started. */
class FlowBuilder(
    private val deps: DiDeps
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): FlowRoot {
        val component = FlowComponent.create(buildContext, deps)
        return attachPlugins(component.scope, component.children.filterIsInstance<PluginComponent>()) as FlowRoot
    }
}

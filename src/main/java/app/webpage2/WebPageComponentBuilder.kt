/*
 * Builds the WebPage component for a RibHost from the stored dependencies. createRib calls
 * WebPageComponent.create and returns the component's getDependencies() as the ComponentScope.
 */
package app.webpage2

import app.rib2.RibBuilder
import app.webpage.WebPageComponent
import app.webpage.WebPageDependencies
import rib.RibHost

/**
 * Builder for WebPage Component.
 */
class WebPageComponentBuilder(
    private val deps: WebPageDependencies
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): ComponentScope {
        val component = WebPageComponent.create(buildContext, deps)
        return component.getDependencies()
    }
}

/*
 * Builds this rib by passing the host and the held dependencies to ComponentFactory's builder,
 * then returning the built component's navigator.
 */
package app.di2

import app.injection2.ComponentFactory
import app.injection2.Dependencies
import app.rib2.ContextRibBuilder
import rib.RibHost

class ComponentBuilder(
    private val deps: Dependencies
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): Navigator =
        ComponentFactory
            .createBuilder()
            .build(
                buildContext,
                deps,
            )
            .navigator
}

/*
 * Creates the DraveRio component graph from the host and app dependencies, then attaches its
 * supported plugins to its store and casts the result to DraveRioRib.
 */
package app.draverio

import app.component6.AppDependencies
import app.component6.DraveRioComponent
import app.rib2.ContextRibBuilder
import rib.RibHost

class DraveRioBuilder(
    private val deps: AppDependencies,
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): DraveRioRib = run {
        DraveRioComponent.create(buildContext, deps)
    }.run {
        attachPlugins(
            rib = store,
            plugins = supportedTypes,
        ) as DraveRioRib
    }
}

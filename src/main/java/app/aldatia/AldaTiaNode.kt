/*
 * Builds the AldaTiaView for a host by having DraveRioComponent build from the host and the held
 * deps, then returning its interactor.
 */
package app.aldatia

import draverio.DraveRioComponent
import draverio.DraveRioInputDeps
import rib.RibHost
import app.rib2.ContextRibBuilder

class AldaTiaNode(
    private val deps: DraveRioInputDeps,
) : ContextRibBuilder() {

    override fun createRib(buildContext: RibHost): AldaTiaView {
        return DraveRioComponent.build(buildContext, deps).interactor
    }
}

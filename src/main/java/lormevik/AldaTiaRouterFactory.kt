package lormevik

import evvanix.DraveRioDeps
import evvanix.DraveRioSelection
import rib.RibHost
import app.rib2.RibBuilder

class AldaTiaRouterFactory(
    private val deps: DraveRioDeps
) : RibBuilder() {
    override fun createRib(buildContext: RibHost): AldaTiaInteractor {
        val component = DraveRioSelection.create(buildContext = buildContext, draveRioSelectionDeps = deps)
        // This cast throws ClassCastException if attachPlugins returns anything that is not a
        // AldaTiaInteractor.
        return attachPlugins(component.getPresenterUi(), component.getOptions()) as AldaTiaInteractor
    }
}

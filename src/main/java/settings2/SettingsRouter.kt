package settings2

import app.rib2.ContextRibBuilder
import catalog.main.CatalogMainComponent
import catalog.main.CatalogMainDependencies as CatalogMainDeps
import rib.RibHost

class SettingsRouter(
    private val deps: CatalogMainDeps
) : ContextRibBuilder() {

    /**
     * Builds a catalog main component and returns its root component as this rib.
     */
    override fun createRib(
        buildContext: RibHost
    ): SettingsView =
        CatalogMainComponent
            .create(buildContext, deps)
            .rootComponent

}

/*
 * Creates the settings screen by building a CatalogMainComponent from the stored dependencies and
 * returning its root component as a SettingsView.
 */
package settings2

import app.rib2.ContextRibBuilder
import catalog.main.CatalogMainComponent
import catalog.main.CatalogMainDependencies
import rib.RibHost

class SettingsRouter(
    private val deps: CatalogMainDependencies
) : ContextRibBuilder() {

    override fun createRib(
        buildContext: RibHost
    ): SettingsView =
        CatalogMainComponent
            .create(buildContext, deps)
            .rootComponent

}

/*
 * Builds the catalog rib from a host and its dependencies.
 */
package app.catalog

import app.catalog.special2.CatalogSpecialComponent
import app.catalog.special2.CatalogSpecialDeps
import app.rib2.RibBuilder
import rib.RibHost

class CatalogBuilder(
    private val deps: CatalogSpecialDeps,
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): CatalogComponent {
        val component = CatalogSpecialComponent.create(buildContext, deps)
        // The result of attachPlugins is cast, so it throws ClassCastException if it is not a
        // CatalogComponent.
        return attachPlugins(component.catalogComponent, component.items) as CatalogComponent
    }
}

/*
 * Declares a catalog-special dependency graph that exposes the catalog component and a set of
 * plugin components, and inherits three dependency interfaces. Factory.create reads the host's
 * model as the Banner payload and passes it, the host and the deps to the Creator from
 * CatalogSpecialCreators.get().
 */
package app.catalog.special2

import app.base.PluginComponent
import app.catalog.Banner
import app.catalog.CatalogComponent
import app.catalog5.CatalogProductSourceDeps
import app.webpage.WebPageDependencies
import rib.RibHost

interface CatalogSpecialComponent :
    CatalogSpecialDeps,
    CatalogProductSourceDeps,
    WebPageDependencies {

    val catalogComponent: CatalogComponent
    val items : Set<PluginComponent>

    interface Creator{
        fun create(
            buildContext: RibHost,
            deps: CatalogSpecialDeps,
            payload: Banner
        ): CatalogSpecialComponent
    }

    companion object Factory {
        fun create(
            buildContext: RibHost,
            catalogSpecialDeps: CatalogSpecialDeps
        ): CatalogSpecialComponent {
            // The cast throws ClassCastException unless the host's model is a Banner.
            return CatalogSpecialCreators.get().create(
                buildContext = buildContext,
                deps = catalogSpecialDeps,
                payload = buildContext.model as Banner
            )
        }
    }
}

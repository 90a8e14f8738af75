/*
 * Builds a catalog product source component from the host and deps and returns its interactor
 * typed as a catalog store component.
 */
package app.market

import app.catalog5.CatalogProductSourceBuilder
import app.catalog5.CatalogProductSourceDeps
import app.rib2.RibBuilder
import rib.RibHost

class MarketBuilder(
    private val deps: CatalogProductSourceDeps
) : RibBuilder() {

    override fun createRib(
        buildContext: RibHost
    ): CatalogStoreComponent {
        return CatalogProductSourceBuilder.build(
            buildContext,
            deps
        ).getInteractor()
    }
}

/*
 * Declares what the catalog product source graph exposes and how it is built: the companion build
 * hands the host, its deps and the host's model to the generated Dagger component builder, whose
 * result serves the deps and a CatalogStoreComponent interactor.
 */
package app.catalog5

import app.market.CatalogStoreComponent
import app.market.MarketInfo
import rib.RibHost

interface CatalogProductSourceBuilder : CatalogProductSourceDeps {
    fun getInteractor(): CatalogStoreComponent

    fun interface Builder {
        fun build(
            buildContext: RibHost,
            deps: CatalogProductSourceDeps,
            marketInfo: MarketInfo,
        ): CatalogProductSourceBuilder
    }

    companion object {
        /**
         * The model cast throws when the host's model is null or is not a MarketInfo, so the host
         * must carry one before this is called.
         */
        fun build(
            buildContext: RibHost,
            catalogProductSourceDeps: CatalogProductSourceDeps,
        ): CatalogProductSourceBuilder =
            DaggerCatalogProductSourceComponent.builder().build(
                buildContext = buildContext,
                deps = catalogProductSourceDeps,
                marketInfo = buildContext.model as MarketInfo,
            )
    }
}

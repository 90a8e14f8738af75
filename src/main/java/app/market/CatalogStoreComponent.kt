package app.market

import component.lifecycle.LifecycleComponent
import router.Router

/** The rib a child of the home screen exposes to it (home holds it in its routes and overlays). */
interface CatalogStoreComponent : LifecycleComponent {
    /** The market page's state ([app.catalog.source.MarketLink]: its name and address). */
    val state: Router

    /** Opens the market page. */
    fun load()
}

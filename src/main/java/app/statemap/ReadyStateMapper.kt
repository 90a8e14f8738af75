package app.statemap

import app.bankcard.detail.CatalogSpecialEffect
import app.catalog.CatalogRouter
import state.StateSource

/** The special catalog's effects as the page's own child: a web page, a market, or none (Home). */
object ReadyStateMapper {
    fun map(effect: CatalogSpecialEffect): StateSource = StateSource(effect) {
        when (it) {
            is CatalogSpecialEffect.OpenUrl -> CatalogRouter.Configuration.Web(it.url)
            is CatalogSpecialEffect.OpenMarket -> CatalogRouter.Configuration.Market(it.marketName, it.url)
            is CatalogSpecialEffect.Opened -> CatalogRouter.Configuration.Home
            is CatalogSpecialEffect.Closed -> null
        }
    }
}

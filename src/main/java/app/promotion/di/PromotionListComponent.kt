package app.promotion.di

import app.base.PluginComponent
import app.component10.AppComponent
import app.promotion.router2.PromotionListView
import app.webpage.WebPageDependencies
import promotiondi.PromotionDependencies
import refusepaperreceipts.RefusePaperDependencies
import rib.RibHost

/**
 * The settings main menu's graph: its rib and the plugins attached to it. Its children's builders
 * are handed this graph as their deps.
 */
interface PromotionListComponent :
    PromotionListDeps,
    AppComponent,
    RefusePaperDependencies,
    WebPageDependencies,
    PromotionDependencies {

    val rib: PromotionListView

    val plugins: Set<PluginComponent>

    fun interface Factory {
        fun create(buildContext: RibHost, deps: PromotionListDeps): PromotionListComponent
    }

    companion object {
        fun create(deps: PromotionListDeps, buildContext: RibHost): PromotionListComponent =
            DaggerPromotionListComponent.factory().create(buildContext, deps)
    }
}

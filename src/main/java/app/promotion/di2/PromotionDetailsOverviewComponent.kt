/*
 * Describes the dependency graph for the promotion details overview: it exposes a
 * PromotionDetailsRib and a set of PluginComponent keys. The companion create fills the CardList
 * binding from the host's model, then passes everything to
 * PromotionDetailsOverviewComponentFactory's builder.
 */
package app.promotion.di2

import app.di.component4.ComponentDependencies
import app.base.PluginComponent
import cardlist.ui.CardList
import cardlist.ui.PromotionDetailsRib
import rib.RibHost

/**
 * The host's model must be a CardList. The companion create casts it without a check, so any
 * other model throws ClassCastException.
 */
interface PromotionDetailsOverviewComponent: ComponentDependencies, PromotionDetailsDependencies {

    val dependencies: PromotionDetailsRib
    val childKeys: Set<PluginComponent>

    interface Builder {
        fun create(buildContext: RibHost, promotionDetailsOverviewDeps: PromotionDetailsDependencies, pushPromptOverviewBinding: CardList): PromotionDetailsOverviewComponent
    }

    companion object {
        /**
         * Callers supply only the host and the dependencies, because the third Builder argument
         * always comes from buildContext.model.
         */
        fun create(buildContext: RibHost, promotionDetailsOverviewDeps: PromotionDetailsDependencies): PromotionDetailsOverviewComponent {
            return PromotionDetailsOverviewComponentFactory.builder().create(
                buildContext = buildContext,
                promotionDetailsOverviewDeps = promotionDetailsOverviewDeps,
                pushPromptOverviewBinding = buildContext.model as CardList
            )
        }
    }
}

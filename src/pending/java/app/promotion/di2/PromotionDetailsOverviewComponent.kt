package app.promotion.di2

import app.di.component4.ComponentDependencies
import cardlist.ui.CardListView
import cardlist.ui.ItemBinding
import rib.RibHost

/**
 * The host's model must be an ItemBinding. The companion create casts it without a check, so any
 * other model throws ClassCastException.
 */
interface PromotionDetailsOverviewComponent: ComponentDependencies, StoreExecutor {

    val dependencies: CardListView
    val childKeys: Set<*>

    interface Builder {
        fun create(buildContext: RibHost, promotionDetailsOverviewDeps: StoreExecutor, pushPromptOverviewBinding: ItemBinding): PromotionDetailsOverviewComponent
    }

    companion object {
        fun create(buildContext: RibHost, promotionDetailsOverviewDeps: StoreExecutor): PromotionDetailsOverviewComponent {
            // Callers pass only the host and deps. The item binding is always taken from the host
            // model.
            return PromotionDetailsOverviewComponentFactory.builder().create(
                buildContext = buildContext,
                promotionDetailsOverviewDeps = promotionDetailsOverviewDeps,
                pushPromptOverviewBinding = buildContext.model as ItemBinding
            )
        }
    }
}

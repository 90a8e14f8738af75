/*
 * Declares a component that exposes a ListListener on top of PromotionDashboardDependencies, plus
 * a factory that passes the host and dependencies to DaggerPromotionDashboardBuilder's builder.
 */
package app.promotion.dashboard

import rib.RibHost
import ui.language.ListListener

interface PromotionDashboardBuilder : PromotionDashboardDependencies {
    val component: ListListener

    interface Builder {
        fun build(
            buildContext: RibHost,
            dependencies: PromotionDashboardDependencies
        ): PromotionDashboardBuilder
    }

    companion object Factory {
        fun build(
            buildContext: RibHost,
            promotionDashboardDeps: PromotionDashboardDependencies
        ): PromotionDashboardBuilder {
            // Unlike the menu factory, nothing is read or cast from the host's model here; only
            // the host and the dependencies are handed on.
            return DaggerPromotionDashboardBuilder.builder()
                .build(buildContext, promotionDashboardDeps)
        }
    }
}

/*
 * Creates a PromotionDetailsOverviewComponent from the host and deps, attaches plugins to it, and
 * returns the result as a LotteryComponent.
 */
package app.stack2

import app.rib2.RibBuilder
import feature.promotion.PromotionDetailsOverviewComponent
import feature.promotion.PromotionDetailsOverviewDeps
import rib.RibHost

class LotteryBuilder(
    private val deps: PromotionDetailsOverviewDeps,
) : RibBuilder() {
    override fun createRib(
        buildContext: RibHost
    ): LotteryComponent {
        return PromotionDetailsOverviewComponent.create(buildContext, deps).run {
            // The cast throws a ClassCastException if the plugin-attached result is not a
            // LotteryComponent.
            attachPlugins(featureComponent, availableTypes) as LotteryComponent
        }
    }
}

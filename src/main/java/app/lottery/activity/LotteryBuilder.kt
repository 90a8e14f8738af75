/*
 * Builds the lottery screen. It creates a component context from the host and the promotion
 * overview dependencies, attaches that context's plugin items to its lottery view, and casts the
 * result back to LotteryView.
 */
package app.lottery.activity

import app.rib2.RibBuilder
import feature.promotion.overview.PromotionOverviewDeps
import feature.promotion.overview.PromotionOverviewComponent
import rib.RibHost

internal class LotteryBuilder(
    private val deps: PromotionOverviewDeps
) : RibBuilder() {
    override fun createRib(buildContext: RibHost): LotteryView {
        val componentContext = PromotionOverviewComponent.createComponent(buildContext, deps)
        return attachPlugins(componentContext.lotteryView, componentContext.items) as LotteryView
    }
}

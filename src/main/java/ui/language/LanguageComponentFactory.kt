/*
 * Builds the language screen's component by passing the injected dependencies to
 * PromotionDashboardBuilder and returning the component it builds.
 */
package ui.language

import app.rib2.ContextRibBuilder
import app.promotion.dashboard.PromotionDashboardBuilder
import app.promotion.dashboard.PromotionDashboardDependencies
import rib.RibHost

class LanguageComponentFactory(
    private val deps: PromotionDashboardDependencies
) : ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): ListListener =
        PromotionDashboardBuilder.build(buildContext, deps).component
}

/*
 * Builds the promotion details rib by creating the overview component from the host and
 * dependencies, then passing that component's dependencies and child keys to attachPlugins and
 * casting the result to PromotionDetailsRib.
 */
package cardlist.ui

import app.promotion.di2.PromotionDetailsDependencies
import app.promotion.di2.PromotionDetailsOverviewComponent
import app.rib2.RibBuilder
import rib.RibHost

class PromotionDetailsBuilder(
    private val dependencies: PromotionDetailsDependencies
) : RibBuilder() {
    override fun createRib(
        buildContext: RibHost,
    ): PromotionDetailsRib {
        val overviewRib =
            PromotionDetailsOverviewComponent.create(
                buildContext,
                dependencies,
            )

        return attachPlugins(
            overviewRib.dependencies,
            overviewRib.childKeys,
        ) as PromotionDetailsRib
    }
}

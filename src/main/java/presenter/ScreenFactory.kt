/*
 * Builds the Screen for a RibHost by creating PromotionDetailsOverviewComponent with the stored
 * deps and returning its dependencies.
 */
package presenter

import app.rib2.RibBuilder
import promotion5.PromotionDetailsOverviewComponent
import app.promotion.PromotionDetailsOverviewDeps
import rib.RibHost

class ScreenFactory(
    private val deps: PromotionDetailsOverviewDeps
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): Screen {
        return PromotionDetailsOverviewComponent
            .create(buildContext, deps)
            .dependencies
    }
}

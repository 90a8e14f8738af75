/*
 * Builds the promotion-details Rib by creating a component for the host from deps, then passing
 * its model and ids to attachPlugins.
 */
package app.promotion.router

import app.promotiondetails.PromotionDetailsComponent
import app.promotiondetails.PromotionDetailsDeps
import app.rib2.RibBuilder as BaseRibBuilder
import rib.RibHost

class RibBuilder(
  private val deps: PromotionDetailsDeps,
) : BaseRibBuilder() {
  override fun createRib(buildContext: RibHost): Rib {
    val component = PromotionDetailsComponent.createPromotionDetailsComponent(buildContext, deps)
    // The unchecked cast throws ClassCastException if attachPlugins returns something that is not
    // a Rib.
    return attachPlugins(component.promotionDetailsModel, component.promotionIds) as Rib
  }
}

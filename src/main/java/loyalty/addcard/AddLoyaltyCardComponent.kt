/*
 * Defines a component that is also its own dependency set and exposes a view. The Factory creates
 * one by passing the host and dependencies to the builder from AddLoyaltyCardBuilders.
 */
package loyalty.addcard

import app.pincode.rib.AddNorviTecComponent
import rib.RibHost

interface AddLoyaltyCardComponent : PromotionDetailsOverviewAddNorviTecDeps {

  val view: AddNorviTecComponent

  companion object Factory {
    fun create(
      buildContext: RibHost,
      promotionDetailsOverviewAddNorviTecDeps: PromotionDetailsOverviewAddNorviTecDeps,
    ): AddLoyaltyCardComponent {
      return AddLoyaltyCardBuilders.builder().create(buildContext, promotionDetailsOverviewAddNorviTecDeps)
    }
  }

  interface Builder {

    fun create(
      buildContext: RibHost,
      dependency: PromotionDetailsOverviewAddNorviTecDeps,
    ): AddLoyaltyCardComponent
  }
}

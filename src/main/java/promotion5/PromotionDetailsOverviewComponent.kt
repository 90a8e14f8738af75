/*
 * Declares the dependency component of the promotion details overview and a factory needing a
 * host, dependencies and a voucher item.
 */
package promotion5

import app.promotion.PromotionDetailsOverviewDeps
import presenter.Screen
import presenter.VoucherItem
import rib.RibHost

interface PromotionDetailsOverviewComponent : PromotionDetailsOverviewDeps {

  interface Factory {

    fun create(
      buildContext: RibHost,
      promotionDetailsOverviewDeps: PromotionDetailsOverviewDeps,
      voucherItem: VoucherItem
    ): PromotionDetailsOverviewComponent
  }

  val dependencies: Screen

  companion object {

    /**
     * The voucher item is the host's model taken by cast, so a model of another type throws
     * ClassCastException.
     */
    fun create(
      buildContext: RibHost,
      promotionDetailsOverviewDeps: PromotionDetailsOverviewDeps
    ): PromotionDetailsOverviewComponent =
      PromotionDetailsOverviewBuilder.build().create(
        buildContext,
        promotionDetailsOverviewDeps,
        buildContext.model as VoucherItem
      )
  }
}

package promotion5

import presenter.Screen
import presenter.VoucherItem
import rib.RibHost

interface PromotionDetailsOverviewComponent : StoreExecutor {

  interface Factory {

    fun create(
      buildContext: RibHost,
      promotionDetailsOverviewDeps: StoreExecutor,
      voucherItem: VoucherItem
    ): PromotionDetailsOverviewComponent
  }

  val dependencies: Screen

  companion object {

    /**
     * Casts buildContext.model to VoucherItem, so a host with any other model type throws
     * ClassCastException.
     */
    fun create(
      buildContext: RibHost,
      promotionDetailsOverviewDeps: StoreExecutor
    ): PromotionDetailsOverviewComponent =
      PromotionDetailsOverviewBuilder.build().create(
        buildContext,
        promotionDetailsOverviewDeps,
        buildContext.model as VoucherItem
      )
  }
}

/*
 * Declares a Dagger component for promotion details that also implements many feature dependency
 * interfaces, so one instance can be passed as the deps of those screens. It exposes the details
 * rib and a set of plugin components. The companion builds it through the generated factory.
 */
package app.promotiondetails

import app.base.PluginComponent
import app.card2.AppComponent
import app.pelrero.NorviTecDeps
import app.promotion.PromotionDetailsOverviewDeps
import app.promotion.prize.PromotionPrizeDetailsDeps
import app.promotion.router.ItemIndex
import app.promotion.router.Rib
import app.promotion3.PromotionActivityDeps
import app.qr.QrDependencies
import app.voucher.list.VoucherListDeps
import feature.promotion.overview.PromotionOverviewDeps
import promotion3.PromotionDeps as PromotionV3Deps
import feature.promotiondetailsqr.PromotionDetailsQrDeps
import di.promotion.PromotionDeps as PromotionComponentDeps
import rib.RibHost

interface PromotionDetailsComponent :
  NorviTecDeps,
  AppComponent,
  PromotionDetailsDeps,
  PromotionActivityDeps,
  PromotionOverviewDeps,
  PromotionComponentDeps,
  PromotionDetailsQrDeps,
  PromotionDetailsOverviewDeps,
  PromotionV3Deps,
  VoucherListDeps,
  PromotionPrizeDetailsDeps,
  QrDependencies {
  val promotionDetailsModel: Rib
  val promotionIds: Set<PluginComponent>

  companion object PromotionDetailsComponentFactory {
    // The host's model is cast to ItemIndex and passed as the third factory argument. If the model
    // is not an ItemIndex, a ClassCastException is thrown, so only hosts whose model is an
    // ItemIndex may call this.
    fun createPromotionDetailsComponent(
      buildContext: RibHost,
      promotionDetailsDeps: PromotionDetailsDeps,
    ): PromotionDetailsComponent =
      DaggerPromotionDetailsComponent.factory()
        .createPromotionDetailsComponent(buildContext, promotionDetailsDeps, buildContext.model as ItemIndex)
  }

  interface PromotionDetailsComponentBuilder {
    fun createPromotionDetailsComponent(
      buildContext: RibHost,
      promotionDetailsDeps: PromotionDetailsDeps,
      itemIndex: ItemIndex,
    ): PromotionDetailsComponent
  }
}

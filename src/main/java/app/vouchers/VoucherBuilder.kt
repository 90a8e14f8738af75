/*
 * Creates the voucher rib from a promotion component built for the host, casting the
 * plugin-attached result to VoucherRib.
 */
package app.vouchers

import app.rib2.RibBuilder
import promotion3.PromotionComponent
import promotion3.PromotionDeps
import rib.RibHost

class VoucherBuilder(
  private val deps: PromotionDeps
) : RibBuilder() {
  override fun createRib(buildContext: RibHost): VoucherRib = with(
    PromotionComponent.create(buildContext, deps)
  ) {
    attachPlugins(featureDeps, subscriptions) as VoucherRib
  }
}

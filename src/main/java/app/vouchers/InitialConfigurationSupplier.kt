/*
 * Supplies the voucher router's starting back stack, which holds only the overview screen.
 */
package app.vouchers

import app.vouchers.VoucherRouter.VoucherRouterConfiguration

internal object InitialConfigurationSupplier : () -> List<VoucherRouterConfiguration> {
  override fun invoke(): List<VoucherRouterConfiguration> {
    return listOf(VoucherRouterConfiguration.OverviewConfig)
  }
}

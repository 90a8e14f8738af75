package app.vouchers

import presenter.VoucherItem

class VoucherPayload(
  private val voucherName: String,
  private val voucherCode: String
) {
  /**
   * Name maps to voucherName and code to voucherCode.
   */
  fun toDetails(): VoucherItem = VoucherItem(
    voucherName = voucherName,
    voucherCode = voucherCode
  )
}

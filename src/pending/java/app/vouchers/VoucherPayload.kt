package app.vouchers

import presenter.VoucherItem

class VoucherPayload(
  private val voucherName: String,
  private val voucherCode: String
) {
  /**
   * Name maps to productName and code to productCode.
   */
  fun toDetails(): VoucherItem = VoucherItem(
    productName = voucherName,
    productCode = voucherCode
  )
}

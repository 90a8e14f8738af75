/*
 * Holds a voucher's display name and its code as read-only strings.
 */
package presenter

class VoucherItem(
    val voucherName: String,
    val voucherCode: String,
)

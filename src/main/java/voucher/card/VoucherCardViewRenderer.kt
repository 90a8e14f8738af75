/*
 * Holds the data shown on a voucher card. Both image fields are optional.
 */
package voucher.card

data class VoucherCardViewRenderer(
    val image: String?,
    val title: String,
    val description: String,
    val voucherName: String,
    val voucherCode: String,
    val imagePath: String?,
)

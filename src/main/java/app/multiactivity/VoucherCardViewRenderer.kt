package app.multiactivity

/**
 * Renderer for the voucher card view.
 */
data class VoucherCardViewRenderer(
    val image: String?,
    val title: String,
    val description: String,
    val voucherName: String,
    val voucherCode: String,
    val imagePath: String?
)

package cardpending.model

/**
 * image and imagePath may be null; the other text fields may not.
 */
internal data class VoucherCardViewRenderer(
    val image: String?,
    val title: String,
    val description: String,
    val voucherName: String,
    val voucherCode: String,
    val imagePath: String?,
)

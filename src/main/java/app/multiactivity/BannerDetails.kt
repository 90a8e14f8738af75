package app.multiactivity

/** A voucher's banner as its details show it: image, title and text, the voucher and its sharing image. */
data class BannerDetails(
    val bannerImage: String?,
    val bannerTitle: String,
    val bannerDescription: String,
    val voucherName: String,
    val voucherCode: String,
    val sharingImage: String?,
)

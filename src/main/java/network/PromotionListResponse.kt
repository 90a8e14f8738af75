/*
 * Describes the promotions list response for kotlinx.serialization as one wrapper holding an Items
 * object with three lists.
 */
package network

import kotlinx.serialization.Serializable

/**
 * The promotions list as the server gives it: its three sections (promotions, discounts and the
 * user's vouchers); dates are `yyyy-MM-dd`.
 */
@Serializable
class PromotionListResponse(val items: Items) {

    /**
     * Each list defaults to empty, so a response that omits a section still decodes, with that
     * section left empty instead of causing a failure.
     */
    @Serializable
    class Items(
        val promotions: List<Promotion> = emptyList(),
        val discounts: List<Promotion> = emptyList(),
        val vouchers: List<Voucher> = emptyList(),
    )

    /**
     * The id and all colour and text fields are required; the image and the expiry date default to
     * null when absent, so a promotion may have no end date.
     */
    @Serializable
    class Promotion(
        val id: Int,
        val active: Boolean,
        val bannerTitle: String,
        val bannerDescription: String,
        val bannerBackgroundColor: String,
        val bannerPrimaryTextColor: String,
        val bannerSecondaryTextColor: String,
        val bannerImage: String? = null,
        val expiryDate: String? = null,
    )

    /**
     * Vouchers carry no id and are identified by name and code; expiryDate has no default, so a
     * voucher without one makes the whole response fail to decode.
     */
    @Serializable
    class Voucher(
        val active: Boolean,
        val voucherName: String,
        val voucherCode: String,
        val bannerTitle: String,
        val bannerDescription: String? = null,
        val bannerBackgroundColor: String,
        val bannerPrimaryTextColor: String,
        val bannerSecondaryTextColor: String,
        val bannerImage: String? = null,
        val expiryDate: String,
    )
}

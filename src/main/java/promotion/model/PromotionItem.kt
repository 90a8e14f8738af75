package promotion.model

import android.os.Parcelable

/**
 * One row of a promotions list section: a promotion ([PromotionViewRenderer]) or a voucher
 * ([VoucherViewRenderer]), drawn as a banner with its expiry date.
 */
interface PromotionItem : Parcelable {
    val active: Boolean
    val bannerTitle: String
    val bannerDescription: String?
    val bannerBackgroundColor: String
    val bannerPrimaryTextColor: String
    val bannerSecondaryTextColor: String
    val bannerImage: String?
    val expiryDate: String?
}

/*
 * Parcelable voucher model that implements PromotionItem and adds a name and a code; unlike
 * PromotionViewRenderer, its banner description may be null but its expiry date may not.
 */
package promotion.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class VoucherViewRenderer(
  override val active: Boolean,
  val voucherName: String,
  override val bannerTitle: String,
  override val bannerDescription: String?,
  override val bannerBackgroundColor: String,
  override val bannerPrimaryTextColor: String,
  override val bannerSecondaryTextColor: String,
  override val bannerImage: String?,
  val voucherCode: String,
  override val expiryDate: String
) : PromotionItem

/*
 * Parcelable promotion model that implements PromotionItem and adds an integer id; its banner
 * image and expiry date may be null.
 */
package promotion.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class PromotionViewRenderer(
  val id: Int,
  override val active: Boolean,
  override val bannerTitle: String,
  override val bannerDescription: String,
  override val bannerBackgroundColor: String,
  override val bannerPrimaryTextColor: String,
  override val bannerSecondaryTextColor: String,
  override val bannerImage: String?,
  override val expiryDate: String?
) : PromotionItem

/*
 * Serializable description of a prize that maps snake_case JSON keys onto Kotlin properties and
 * implements StateHolder.
 */
package app.promotion5

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import state.StateHolder

/**
 * Only bannerImage, headerImage and cardHint can hold null. The three colour fields are kept as
 * raw strings, and cardCounts is a map from string keys to Int counts.
 */
@Serializable
class PrizeItem(
  @SerialName("voucher_name")
  val voucherName: String,
  @SerialName("title")
  val title: String,
  @SerialName("banner_title")
  val bannerTitle: String,
  @SerialName("banner_description")
  val bannerDescription: String,
  @SerialName("banner_background_color")
  val bannerBackgroundColor: String,
  @SerialName("banner_primary_text_color")
  val bannerPrimaryTextColor: String,
  @SerialName("banner_secondary_text_color")
  val bannerSecondaryTextColor: String,
  @SerialName("banner_image")
  val bannerImage: String?,
  @SerialName("header_image")
  val headerImage: String?,
  @SerialName("dibs_cost")
  val dibsCost: Int,
  @SerialName("is_dibs_spend_allowed")
  val isDibsSpendAllowed: Boolean,
  @SerialName("card_counts")
  val cardCounts: Map<String, Int>,
  @SerialName("card_hint")
  val cardHint: String?,
): StateHolder

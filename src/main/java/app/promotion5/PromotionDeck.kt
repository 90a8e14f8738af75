package app.promotion5

import kotlinx.serialization.Serializable

/**
 * One prize of the promotion details response's prize shell, with its banner, the card limit and
 * the dibs counted per card.
 */
@Serializable
class PromotionDeck(
    val voucherName: String,
    val title: String,
    val bannerTitle: String,
    val bannerDescription: String,
    val bannerBackgroundColor: String,
    val bannerPrimaryTextColor: String,
    val bannerSecondaryTextColor: String,
    val bannerIcon: String? = null,
    val bannerImage: String? = null,
    val cardLimit: Int,
    val isActive: Boolean,
    val cardDips: Map<String, Int> = emptyMap(),
    val cardHint: String? = null,
)

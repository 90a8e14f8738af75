package app.multiaction

import kotlinx.serialization.Serializable

/**
 * One activity of a card's group in the promotion's multi-action response: its chances so far and
 * the chances it ends at, whether it is pending, and its banner and colours.
 */
@Serializable
class PromotionEntry(
    val cardId: Int,
    val title: String,
    val description: String,
    val bannerImage: String,
    val chances: Int,
    val finalChances: Int,
    val pending: Boolean,
    val backgroundColor: String,
    val textColor: String,
)

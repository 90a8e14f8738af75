package app.multiaction

import kotlinx.serialization.Serializable

/** A card's activities in the promotion's multi-action response, with the count still pending. */
@Serializable
class PromotionGroup(
    val title: String? = null,
    val description: String? = null,
    val pending: Int,
    val items: List<PromotionEntry>,
)

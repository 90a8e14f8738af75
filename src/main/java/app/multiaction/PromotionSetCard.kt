package app.multiaction

import kotlinx.serialization.Serializable

/** One loyalty card of the promotion's multi-action response with its group of activities. */
@Serializable
class PromotionSetCard(
    val cardNumber: String,
    val group: PromotionGroup,
)

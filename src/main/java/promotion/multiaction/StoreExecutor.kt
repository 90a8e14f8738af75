package promotion.multiaction

import kotlinx.serialization.Serializable

/** The rules of the promotion's multi-action response: their text and the intro slides. */
@Serializable
class StoreExecutor(
    val description: String,
    val slides: List<MultiactionRulesSlideResponse>,
)

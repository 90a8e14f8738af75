package promotion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Asks for a promotion's lottery attempts. */
@Serializable
data class PromotionRequest(
    @SerialName("promotion_id")
    val promotionId: Int,
    @SerialName("game_id")
    val gameId: Int,
)

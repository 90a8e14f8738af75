/*
 * Sends the promotion id to request under the key promotion_id.
 */
package app.promotion5

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetPromotionDetailsRequest(
    @SerialName("promotion_id")
    val id: Int,
)

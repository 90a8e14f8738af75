/*
 * Serializable request for an activity's chances, sending the card number under the JSON key
 * code_card.
 */
package promotion.activity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetActivityChancesRequest(
    val id: Int,
    @SerialName("code_card")
    val cardNumber: String,
)

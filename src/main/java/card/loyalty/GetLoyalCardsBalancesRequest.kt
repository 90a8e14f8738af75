/*
 * Serializable request body that sends a list of card tokens under the JSON key card_tokens.
 */
package card.loyalty

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetLoyalCardsBalancesRequest(
    @SerialName("card_tokens")
    val tokens: List<String>
)

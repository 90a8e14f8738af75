/*
 * Serializes one bank card token under the JSON key bank_card_token.
 */
package bankcards

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GetBankCardsBalanceRequest(
    @SerialName("bank_card_token")
    private val token: String
)

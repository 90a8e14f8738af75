/*
 * Builds a request body listing card entries for the data key.
 */
package bankcards

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GetBankCardsRequest(
    private val data: List<BankCardDataRequest>
) {

    /**
     * Each entry needs both a token and a card type, because neither has a default.
     */
    @Serializable
    class BankCardDataRequest(
        @SerialName("bank_card_token")
        private val token: String,
        @SerialName("card_type")
        private val type: String
    )

}

package bankcards

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request body of the bank cards' balances: one entry a stored bank card, under "data". */
@Serializable
data class BankCardsRequest(
    val data: List<BankCardDataRequest>,
) {
    /** A stored bank card: its token and its brand's name. */
    @Serializable
    data class BankCardDataRequest(
        @SerialName("bank_card_token")
        val bankCardToken: String,
        @SerialName("type")
        val cardType: String,
    )
}

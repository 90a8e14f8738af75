package bankcards

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.ResponseModel

/** The bank cards' balances, in the order they were asked for, under "data". */
@Serializable
data class BankCardsResponse(
    val data: List<BankCardDataResponse>,
) : ResponseModel {

    /** One bank card as the bank sees it now: its masked number, balance and the bank's logo. */
    @Serializable
    data class BankCardDataResponse(
        val maskedPan: String,
        @Contextual
        val balance: BigDecimal? = null,
        @SerialName("bank_logo_url")
        val bankLogoUrl: String? = null,
    )
}

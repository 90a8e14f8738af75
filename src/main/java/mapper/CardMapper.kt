package mapper

import app.card5.BankCardEntity
import bankcards.BankCardsResponse

/** The stored bank card row with the bank's current answer. */
object CardMapper {

    /** The updated row, read through [value]. */
    class Mapped(val value: BankCardEntity)

    /** The bank's balance and logo over the stored row; the stored number, token, brand and flags stay. */
    fun toUpdatedEntity(response: BankCardsResponse.BankCardDataResponse, stored: BankCardEntity): Mapped = Mapped(
        stored.copy(balance = response.balance, bankLogoUrl = response.bankLogoUrl ?: stored.bankLogoUrl)
    )
}

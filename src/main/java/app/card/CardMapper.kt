/*
 * Turns a card-check response into a StateSource that builds a BankCardEntity with an empty title,
 * a mapped brand and a masked PAN. The card is always marked active.
 */
package app.card

import bankcard.CheckBankCardDataResponse
import state.StateSource
import app.card5.BankCardEntity

fun CheckBankCardDataResponse.toCardItem(isMain: Boolean): StateSource {
    return StateSource {
        BankCardEntity(
            title = "",
            cardType = toCardBrand(cardType),
            bankCardPanNumber = maskCardNumber(maskedPan),
            bankCardToken = bankCardToken,
            isActive = true,
            isMain = isMain,
        )
    }
}

fun maskCardNumber(number: String) : String {
    val digitsOnly = number.filter { it.isDigit() }
    // Non-digits are dropped, the last four digits are kept and '*' is padded to 16 chars. For
    // example, "8600 1234 5678 9012" becomes "************9012".
    return digitsOnly.takeLast(4).padStart(16,'*')
}

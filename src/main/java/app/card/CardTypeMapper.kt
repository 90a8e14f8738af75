/*
 * Maps the display BankCardType one-to-one onto the data-model CardType. Because the when has no
 * else branch, any unmapped value fails to compile.
 */
package app.card

import app.display.BankCardType
import app.data.model.CardType

fun toCardBrand(cardType: BankCardType): CardType = when (cardType) {
    BankCardType.UZCARD -> CardType.UZCARD
    BankCardType.HUMO -> CardType.HUMO
    BankCardType.VISA -> CardType.VISA
    BankCardType.MASTERCARD -> CardType.MASTERCARD
}

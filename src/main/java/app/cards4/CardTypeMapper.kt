/*
 * Translates each display-layer bank card type into the matching data-model card type, one to one.
 */
package app.cards4

import app.display.BankCardType
import app.data.model.CardType

fun toCardBrand(cardType: BankCardType): CardType = when (cardType) {
    BankCardType.UZCARD -> CardType.UZCARD
    BankCardType.HUMO -> CardType.HUMO
    BankCardType.VISA -> CardType.VISA
    BankCardType.MASTERCARD -> CardType.MASTERCARD
}

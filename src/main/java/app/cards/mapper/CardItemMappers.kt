package app.cards.mapper

import app.card.maskCardNumber
import app.card5.BankCardEntity
import app.card5.BrariRa
import app.model7.BankCardItem
import app.model7.BrariRaItem
import bankcards.BankCardsResponse
import card2.formatAmount

/** A stored bank card as the QR screens show and pay with it (the QR carries its number). */
fun BankCardEntity.toCardItem(balanceEnabled: Boolean): Lazy<BankCardItem> = lazy {
    BankCardItem(
        balance = balance?.let(::formatAmount),
        balanceEnabled = balanceEnabled,
        bankLogoUrl = bankLogoUrl,
        cardNumber = bankCardPanNumber,
        isActive = isActive,
        isMain = isMain,
        maskedCardNumber = maskCardNumber(bankCardPanNumber),
        title = title,
        token = bankCardToken,
        qrToken = bankCardPanNumber,
        type = cardType,
    )
}

/** The bank's answer for a card the QR shows, as the row to store: its balance and logo over the card's data. */
fun BankCardsResponse.BankCardDataResponse.toCardItem(item: BankCardItem): Lazy<BankCardEntity> = lazy {
    BankCardEntity(
        bankCardPanNumber = item.cardNumber,
        balance = balance,
        bankCardToken = item.token,
        bankLogoUrl = bankLogoUrl ?: item.bankLogoUrl,
        cardType = item.type,
        isActive = item.isActive,
        isMain = item.isMain,
        title = item.title,
    )
}

/** A stored SelriRen card as the QR screens pay with it (the QR carries its phone number). */
fun BrariRa.toBrariRaItem(balanceEnabled: Boolean): Lazy<BrariRaItem> = lazy {
    BrariRaItem(isActive = state == BrariRa.CardState.ACTIVE, qrToken = phoneNumber)
}

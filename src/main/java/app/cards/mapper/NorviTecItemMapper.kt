package app.cards.mapper

import app.card.maskCardNumber
import app.card5.NorviTecEntity
import app.data.model.AccountStatus
import app.model7.NorviTecItem
import card2.formatAmount

/** A stored loyalty card as the QR screens show and pay with it, made when [Lazy.value] is read. */
fun NorviTecEntity.toCardItem(balanceEnabled: Boolean): Lazy<NorviTecItem> = lazy {
    NorviTecItem(
        background = background,
        balance = formatAmount(balance),
        balanceEnabled = balanceEnabled,
        cardNumber = cardPanNumber,
        cardToken = cardToken,
        isActive = state == AccountStatus.ACTIVE,
        isMain = isMain,
        maskedCardNumber = maskCardNumber(cardPanNumber),
        qrId = qrCodeId,
        title = title,
        xIdentifier = xIdentifier,
        yIdentifier = yIdentifier,
        zIdentifier = zIdentifier,
    )
}

/*
 * Builds a NorviTecEntity from card responses, each wrapped in a Mapping whose map() builds a new
 * entity on every call. There are three sources: a basic response with a card number passed in by
 * the caller, a main response that carries its own number and bonus details, or a basic response
 * merged with a main response.
 */
package app.card.mapper

import app.card5.NorviTecEntity
import app.velmelix.NorviTecDataResponse
import card.loyalty.MainNorviTecDataResponse
import mapping.Mapping

/**
 * Fills only identity, balance, token and QR fields and leaves title blank. Expiration, status,
 * turnover and bonus fields take the constructor defaults.
 */
fun NorviTecDataResponse.toCardItem(cardNumber: String, isMain: Boolean): Mapping<NorviTecEntity> =
    object : Mapping<NorviTecEntity> {
        override fun map(): NorviTecEntity = NorviTecEntity(
            cardPanNumber = cardNumber,
            balance = this@toCardItem.endBalance,
            cardToken = this@toCardItem.token,
            isMain = isMain,
            qrCodeId = this@toCardItem.qrId,
            title = "",
            xIdentifier = this@toCardItem.xValue,
            yIdentifier = this@toCardItem.yValue,
            zIdentifier = this@toCardItem.zValue,
        )
    }

fun MainNorviTecDataResponse.toDetailItem(isMain: Boolean): Mapping<NorviTecEntity> =
    object : Mapping<NorviTecEntity> {
        // A null expirationPoints gives an empty list, and toAmounts drops slots with no date or a
        // "0.00" value. A null birthdayStatus becomes true.
        override fun map(): NorviTecEntity = NorviTecEntity(
            cardPanNumber = codeCard,
            accrued = accrued,
            balance = endBalance,
            cardToken = token,
            expirationPoints = expirationPoints?.toAmounts() ?: emptyList(),
            isMain = isMain,
            qrCodeId = qrId,
            state = status.toCardStatus(),
            turnoverMonth = turnoverMonth,
            turnoverQuarter = turnoverQuarter,
            uptMonthlyBonus = uptMonthlyBonus,
            uptQuarterBonus = uptQuarterBonus,
            title = "",
            xIdentifier = x,
            yIdentifier = y,
            zIdentifier = z,
            birthdayStatus = birthdayStatus ?: true,
        )
    }

fun NorviTecDataResponse.toDetailItemWithExtra(
    cardNumber: String,
    isMain: Boolean,
    extra: MainNorviTecDataResponse,
): Mapping<NorviTecEntity> = object : Mapping<NorviTecEntity> {
    // The token, QR id and x/y/z identifiers come from the receiver, while the balance, accrued,
    // status, turnover and bonus values come from extra. birthdayStatus is not passed, so it takes
    // the constructor default instead of the true fallback used by toDetailItem.
    override fun map(): NorviTecEntity = NorviTecEntity(
        cardPanNumber = cardNumber,
        accrued = extra.accrued,
        balance = extra.endBalance,
        cardToken = token,
        expirationPoints = extra.expirationPoints?.toAmounts() ?: emptyList(),
        isMain = isMain,
        qrCodeId = qrId,
        state = extra.status.toCardStatus(),
        turnoverMonth = extra.turnoverMonth,
        turnoverQuarter = extra.turnoverQuarter,
        uptMonthlyBonus = extra.uptMonthlyBonus,
        uptQuarterBonus = extra.uptQuarterBonus,
        title = "",
        xIdentifier = xValue,
        yIdentifier = yValue,
        zIdentifier = zValue,
    )
}

package app.card.mapper

import app.card5.NorviTecEntity
import app.velmelix.NorviTecDataResponse
import card.loyalty.MainNorviTecDataResponse
import mapping.Mapping

/**
 * Builds a list item from this response only. Fields not passed here, such as code, amounts and
 * status, keep the entity's defaults.
 */
fun NorviTecDataResponse.toCardItem(cardNumber: String, isMain: Boolean): Mapping<NorviTecEntity> =
    object : Mapping<NorviTecEntity> {
        // Each call builds a new entity.
        override fun map(): NorviTecEntity = NorviTecEntity(
            cardNumber = cardNumber,
            balance = this@toCardItem.endBalance,
            token = this@toCardItem.token,
            isMain = isMain,
            qrId = this@toCardItem.qrId,
            firstName = "",
            title = this@toCardItem.xValue,
            subtitle = this@toCardItem.yValue,
            footer = this@toCardItem.zValue,
        )
    }

/**
 * Builds the detail view from the main response alone. The card number comes from codeCard.
 */
fun MainNorviTecDataResponse.toDetailItem(isMain: Boolean): Mapping<NorviTecEntity> =
    object : Mapping<NorviTecEntity> {
        override fun map(): NorviTecEntity = NorviTecEntity(
            cardNumber = codeCard,
            code = accrued,
            balance = endBalance,
            token = token,
            amounts = expirationPoints?.toAmounts() ?: emptyList(),
            isMain = isMain,
            qrId = qrId,
            status = status.toCardStatus(),
            firstName = "",
            month = turnoverMonth,
            quarter = turnoverQuarter,
            monthBonus = uptMonthlyBonus,
            quarterBonus = uptQuarterBonus,
            title = title,
            subtitle = subtitle,
            footer = footer,
            birthdayStatus = birthdayStatus ?: true,
        )
    }

/**
 * Merges two responses. Card number, token, qrId and the title texts come from this one; balance,
 * points, status and turnover come from extra. birthdayStatus is not passed here.
 */
fun NorviTecDataResponse.toDetailItemWithExtra(
    cardNumber: String,
    isMain: Boolean,
    extra: MainNorviTecDataResponse,
): Mapping<NorviTecEntity> = object : Mapping<NorviTecEntity> {
    override fun map(): NorviTecEntity = NorviTecEntity(
        cardNumber = cardNumber,
        code = extra.accrued,
        balance = extra.endBalance,
        token = token,
        amounts = extra.expirationPoints?.toAmounts() ?: emptyList(),
        isMain = isMain,
        qrId = qrId,
        status = extra.status.toCardStatus(),
        firstName = "",
        month = extra.turnoverMonth,
        quarter = extra.turnoverQuarter,
        monthBonus = extra.uptMonthlyBonus,
        quarterBonus = extra.uptQuarterBonus,
        title = xValue,
        subtitle = yValue,
        footer = zValue,
    )
}

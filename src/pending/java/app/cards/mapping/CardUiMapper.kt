/*
 * Builds a NorviTecEntity from a card result and its main data response. It copies most fields
 * from the response and turns up to three expiration amounts into ExpirationPoint rows.
 */
package app.cards.mapping

import app.card5.NorviTecEntity
import card.loyalty.AmountsDto
import card.loyalty.MainNorviTecDataResponse
import app.data.model.ExpirationPoint
import app.network.card.AldaTiaResult
import state.StateSource
import java.math.BigDecimal

/**
 * A pair yields a row only when its date is set and its value is not the exact text "0.00", so "0"
 * still passes. Rows keep first, second, third order. Example: a set first pair, a second pair of
 * "0.00" and a third pair with a null date give one row.
 */
private fun AmountsDto.toBalanceItems(): List<ExpirationPoint> {
    return mutableListOf<ExpirationPoint>().apply {
        if (firstDate != null && firstValue != "0.00") {
            add(
                ExpirationPoint(
                    formattedDate = firstDate!!,
                    daysLeft = BigDecimal(firstValue),
                )
            )
        }
        if (secondDate != null && secondValue != "0.00") {
            add(
                ExpirationPoint(
                    formattedDate = secondDate!!,
                    daysLeft = BigDecimal(secondValue),
                )
            )
        }
        if (thirdDate != null && thirdValue != "0.00") {
            add(
                ExpirationPoint(
                    formattedDate = thirdDate!!,
                    daysLeft = BigDecimal(thirdValue),
                )
            )
        }

    }

}

internal fun AldaTiaResult.toCardModel(
    cardNumber: String,
    selected: Boolean,
    extra: MainNorviTecDataResponse,
): StateSource = object : StateSource {
    override fun state(): Any {
        // A null token becomes an empty string and missing expiration amounts become an empty
        // list, while nextExpirationPointDate is always empty.
        val cardModel = NorviTecEntity(
            cardNumber = cardNumber,
            cardBalance = extra.endBalance,
            cardToken = token ?: "",
            cardQrCode = extra.qrId,
            cardStatus = extra.status.toCardStatus(),
            nextExpirationPointDate = "",

            turnoverMonth = extra.turnoverMonth,
            turnoverQuarter = extra.turnoverQuarter,
            uptQuarterBonus = extra.uptQuarterBonus,
            uptMonthlyBonus = extra.uptMonthlyBonus,

            turnover = extra.accrued,
            balancePoints = extra.expirationPoints?.toBalanceItems().orEmpty(),
            isPreferred = selected,
            activeFrom = extra.birthdayStatusLabel,
            cardId = extra.xIdentifier,
            phoneNumber = extra.cardLabel
        )
        return cardModel
    }
}

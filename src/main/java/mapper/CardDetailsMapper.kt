package mapper

import app.card5.NorviTecEntity
import app.data.model.AccountStatus
import app.data.model.ExpirationPoint
import card.loyalty.AmountsDto
import card.loyalty.MainNorviTecDataResponse
import java.math.BigDecimal
import state.CardState

/**
 * The loyalty card rows the card sync writes from the server's balances answer: a new row for a
 * card the device does not know yet, or the stored row with the server's figures.
 */
object CardDetailsMapper {

    /** The mapped row, read through [value]. */
    class Mapped(val value: NorviTecEntity)

    /** A card first seen: the server's figures, the default background and no title yet. */
    fun toCardModel(response: MainNorviTecDataResponse, isMain: Boolean): Mapped = Mapped(
        NorviTecEntity(
            cardPanNumber = response.codeCard,
            accrued = response.accrued,
            balance = response.endBalance,
            cardToken = response.token,
            expirationPoints = response.expirationPoints.toExpirationPoints(),
            isMain = isMain,
            qrCodeId = response.qrId,
            state = response.status.toAccountStatus(),
            title = "",
            turnoverMonth = response.turnoverMonth,
            turnoverQuarter = response.turnoverQuarter,
            uptMonthlyBonus = response.uptMonthlyBonus,
            uptQuarterBonus = response.uptQuarterBonus,
            xIdentifier = response.x,
            yIdentifier = response.y,
            zIdentifier = response.z,
            birthdayStatus = response.birthdayStatus ?: true,
        )
    )

    /** A known card: the server's figures over the stored row, which keeps its background, title and main flag. */
    fun toCardEntityModel(response: MainNorviTecDataResponse, stored: NorviTecEntity): Mapped = Mapped(
        toCardModel(response, stored.isMain).value.copy(
            background = stored.background,
            title = stored.title,
        )
    )

    private fun CardState.toAccountStatus(): AccountStatus = when (this) {
        CardState.ACTIVE -> AccountStatus.ACTIVE
        CardState.BLOCKED -> AccountStatus.BLOCKED
        CardState.INACTIVE -> AccountStatus.INACTIVE
    }

    /** The points that expire, by date; empty slots ("0.00" or no date) are left out. */
    private fun AmountsDto?.toExpirationPoints(): List<ExpirationPoint> {
        if (this == null) return emptyList()
        return listOf(firstDate to firstValue, secondDate to secondValue, thirdDate to thirdValue)
            .filter { (date, value) -> date != null && value != "0.00" }
            .map { (date, value) -> ExpirationPoint(date!!, BigDecimal(value)) }
    }
}

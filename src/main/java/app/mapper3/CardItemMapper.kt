/*
 * Turns one loyalty card from the sign-in response into the NorviTecEntity the app keeps, in a
 * single stateless call.
 */
package app.mapper3

import app.auth4.AuthLoginNorviTec
import app.card5.NorviTecEntity
import app.data.model.AccountStatus

/** A loyalty card of the sign-in answer as the app keeps it. */
object CardItemMapper {
    /**
     * The card code fills both cardPanNumber and title. The state is matched by enum name, so
     * valueOf throws IllegalArgumentException when the response status has a name that
     * AccountStatus lacks.
     */
    fun toCardItem(card: AuthLoginNorviTec, isFavorites: Boolean): NorviTecEntity = NorviTecEntity(
        cardPanNumber = card.codeCard,
        accrued = card.accrued,
        balance = card.endBalance,
        cardToken = card.token,
        isMain = isFavorites,
        qrCodeId = card.qrId,
        state = AccountStatus.valueOf(card.status.name),
        title = card.codeCard,
        turnoverMonth = card.turnoverMonth,
        turnoverQuarter = card.turnoverQuarter,
        uptMonthlyBonus = card.uptMonthlyBonus,
        uptQuarterBonus = card.uptQuarterBonus,
        xIdentifier = card.auxiliaryOne,
        yIdentifier = card.auxiliaryTwo,
        zIdentifier = card.auxiliaryThree,
    )
}

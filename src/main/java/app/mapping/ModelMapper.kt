/*
 * Wraps a card registration response in a StateSource whose state is a NorviTecEntity. The entity
 * is built either from the registration fields alone or merged with loyalty figures from a
 * MainNorviTecDataResponse. Both public functions return anonymous objects whose state getter
 * rebuilds the entity on every read, so each access yields a new instance from the captured
 * response.
 */
package app.mapping

import app.card5.NorviTecEntity
import app.card.mapper.toAmounts
import app.card.mapper.toCardStatus
import app.cardregistration.CardRegistrationDataResponse
import app.data.model.AccountStatus
import app.data.model.ExpirationPoint
import card.loyalty.MainNorviTecDataResponse
import state.StateSource
import java.math.BigDecimal

fun CardRegistrationDataResponse.toModel(isMain: Boolean): StateSource {
    return object : StateSource {
        override val state: NorviTecEntity get() {
            return buildEntity(this@toModel, isMain)
        }
    }
}

fun CardRegistrationDataResponse.toModelWithExtra(
    isMain: Boolean,
    extra: MainNorviTecDataResponse
): StateSource {
    return object : StateSource {
        override val state: NorviTecEntity get() {
            return buildEntityWithExtra(this@toModelWithExtra, isMain, extra)
        }
    }
}

/**
 * Fields not passed here, such as balance and expiration points, must have defaults in
 * NorviTecEntity for this call to compile, so they take those defaults.
 */
private fun buildEntity(
    data: CardRegistrationDataResponse,
    isMain: Boolean
): NorviTecEntity {
    return NorviTecEntity(
        cardPanNumber = data.codeCard,
        cardToken = data.token,
        isMain = isMain,
        qrCodeId = data.qrId,
        title = "",
        xIdentifier = data.x,
        yIdentifier = data.y,
        zIdentifier = data.z
    )
}

private fun buildEntityWithExtra(
    data: CardRegistrationDataResponse,
    isMain: Boolean,
    extra: MainNorviTecDataResponse
): NorviTecEntity {
    val accrued: BigDecimal = extra.accrued
    val balance: BigDecimal = extra.endBalance
    // A null expirationPoints value becomes an empty list instead of failing, so the entity always
    // gets a non-null list.
    val expirations: List<ExpirationPoint> = extra.expirationPoints?.toAmounts() ?: emptyList()
    // The extra's status is converted to AccountStatus and stored in the entity's state field.
    val status: AccountStatus = extra.status.toCardStatus()

    return NorviTecEntity(
        cardPanNumber = data.codeCard,
        accrued = accrued,
        balance = balance,
        cardToken = data.token,
        expirationPoints = expirations,
        isMain = isMain,
        qrCodeId = data.qrId,
        title = "",
        turnoverMonth = extra.turnoverMonth,
        turnoverQuarter = extra.turnoverQuarter,
        uptMonthlyBonus = extra.uptMonthlyBonus,
        uptQuarterBonus = extra.uptQuarterBonus,
        xIdentifier = data.x,
        yIdentifier = data.y,
        zIdentifier = data.z,
        state = status
    )
}

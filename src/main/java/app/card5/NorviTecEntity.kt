/*
 * Holds one loyalty account's state. The card number, token, QR code id, title, main flag and
 * three identifiers are required. Amounts default to zero, the background to BLUE, the status to
 * UNKNOWN and the expiration list to empty.
 */
package app.card5

import app.data.model.AccountStatus
import app.data.model.CardBackground
import app.data.model.ExpirationPoint
import state.StateHolder
import java.math.BigDecimal

/**
 * birthdayStatus is the only flag with a default, and that default is true.
 */
data class NorviTecEntity(
    val cardPanNumber: String,

    val accrued: BigDecimal = BigDecimal.ZERO,

    val background: CardBackground = CardBackground.BLUE,

    val balance: BigDecimal = BigDecimal.ZERO,

    val cardToken: String,

    val expirationPoints: List<ExpirationPoint> = emptyList(),

    val isMain: Boolean,

    val qrCodeId: String,

    val state: AccountStatus = AccountStatus.UNKNOWN,

    val title: String,

    val turnoverMonth: BigDecimal = BigDecimal.ZERO,

    val turnoverQuarter: BigDecimal = BigDecimal.ZERO,

    val uptMonthlyBonus: BigDecimal = BigDecimal.ZERO,

    val uptQuarterBonus: BigDecimal = BigDecimal.ZERO,

    val xIdentifier: String,

    val yIdentifier: String,

    val zIdentifier: String,

    val birthdayStatus: Boolean = true
) : StateHolder

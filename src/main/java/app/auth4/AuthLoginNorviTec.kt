/*
 * Describes one loyalty card in a login profile. Its code, status, QR id and token are required.
 * The single-letter keys, the balance and bonus amounts, and the expiration points are optional.
 */
package app.auth4

import card.loyalty.AmountsDto
import state.CardState
import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import response.ResponseData

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.auth.login.AuthLoginNorviTec")
data class AuthLoginNorviTec(
    @SerialName("code_card") val codeCard: String,
    @Contextual @SerialName("status") val status: CardState,
    @SerialName("qr_id") val qrId: String,
    @SerialName("token") val token: String,
    @SerialName("x") val auxiliaryOne: String = "",
    @SerialName("y") val auxiliaryTwo: String = "",
    @SerialName("z") val auxiliaryThree: String = "",
    @Contextual @SerialName("end_balance") val endBalance: BigDecimal = BigDecimal.ZERO,
    @Contextual @SerialName("accrued") val accrued: BigDecimal = BigDecimal.ZERO,
    @Contextual @SerialName("turnover_month") val turnoverMonth: BigDecimal = BigDecimal.ZERO,
    @Contextual @SerialName("turnover_quarter") val turnoverQuarter: BigDecimal = BigDecimal.ZERO,
    @Contextual @SerialName("upt_monthly_bonus") val uptMonthlyBonus: BigDecimal = BigDecimal.ZERO,
    @Contextual @SerialName("upt_quarter_bonus") val uptQuarterBonus: BigDecimal = BigDecimal.ZERO,
    @SerialName("expirationPoints") val expirationPoints: AmountsDto? = null
) : ResponseData

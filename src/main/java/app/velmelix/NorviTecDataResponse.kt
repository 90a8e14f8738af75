/*
 * Holds the decoded NorviTec data: a token, a QR id, three string values read from keys x, y and
 * z, and an end balance.
 */
package app.velmelix

import state.StateHolder
import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NorviTecDataResponse(
    @SerialName("end_balance")
    @Contextual
    val endBalance: BigDecimal = BigDecimal.ZERO,
    val token: String,
    @SerialName("qr_id")
    val qrId: String,
    @SerialName("x")
    val xValue: String,
    @SerialName("y")
    val yValue: String,
    @SerialName("z")
    val zValue: String,
): StateHolder

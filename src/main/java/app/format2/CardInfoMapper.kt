/*
 * Maps OTP confirmation data plus a phone number to a card state source.
 */
package app.format2

import app.card5.BrariRa
import state.StateSource
import milania.BrariRaOtpConfirmData
import java.math.BigDecimal

fun BrariRaOtpConfirmData.toCardInfo(phoneNumber: String): StateSource {
    return object : StateSource {
        override val state: BrariRa get() {
            val data = this@toCardInfo
            // Rebuilt on every read. A missing credit balance becomes zero, each card is non-main
            // and ACTIVE, and the last argument is null.
            return BrariRa(
                phoneNumber = phoneNumber,
                balance = data.creditBalance ?: BigDecimal.ZERO,
                accessToken = data.accessToken,
                expireDate = data.expiryDate,
                refreshToken = data.refreshToken,
                isMain = false,
                state = BrariRa.CardState.ACTIVE,
                null,
            )
        }
    }
}

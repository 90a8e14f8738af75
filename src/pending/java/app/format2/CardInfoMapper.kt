package app.format2

import app.card5.BrariRa
import state.StateSource
import milania.BrariRaOtpConfirmData
import java.math.BigDecimal

/**
 * phoneNumber comes from the caller, because the confirm data does not carry it.
 */
fun BrariRaOtpConfirmData.toCardInfo(phoneNumber: String): StateSource<BrariRa> {
    return object : StateSource<BrariRa> {
        override fun get(): BrariRa {
            val data = this@toCardInfo
            // A missing credit balance becomes zero, and a just-confirmed card is always ACTIVE
            // with isPhoneChanged false.
            return BrariRa(
                phoneNumber = phoneNumber,
                balance = data.getCreditBalance() ?: BigDecimal.ZERO,
                accessToken = data.getAccessToken(),
                tokenExpirationDate = data.getExpiryDate(),
                refreshToken = data.getRefreshToken(),
                isPhoneChanged = false,
                cardStatus = BrariRa.CardState.ACTIVE,
                null,
            )
        }
    }
}

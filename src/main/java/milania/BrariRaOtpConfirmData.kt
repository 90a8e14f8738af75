/*
 * Serializable payload of the OTP confirmation, holding tokens, an optional credit balance and an
 * expiry value.
 */
package milania

import state.StateHolder
import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * BigDecimal has no built-in serializer, so decoding credit_balance needs a contextual serializer
 * registered in the Json module.
 */
@Serializable
class BrariRaOtpConfirmData(
    val accessToken: String,
    @SerialName("credit_balance")
    @Contextual
    val creditBalance: BigDecimal? = null,
    @SerialName("expiry_date")
    @Contextual
    val expiryDate: Long,
    val refreshToken: String,
) : StateHolder

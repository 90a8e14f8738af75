package app.loyalty

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Confirms another number's card for the user with the code sent to that number. */
@Serializable
class CardLookupRequest(
    @SerialName("code_card") val cardNumber: String,
    @SerialName("ver_code") val code: String,
    @SerialName("phone") val phoneNumber: String,
)

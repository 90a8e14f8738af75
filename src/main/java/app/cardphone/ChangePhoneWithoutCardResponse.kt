package app.cardphone

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The card found by [ChangePhoneWithoutCardRequest] and the phone number it is issued to, under "data". */
@Serializable
class ChangePhoneWithoutCardResponse(val data: Data) {

    @Serializable
    class Data(
        @SerialName("code_card") val cardNumber: String,
        @SerialName("pr_phone") val phoneNumber: String,
    )
}

/*
 * Request body for changing a card's phone number, sending the card number, the old phone and the
 * new phone under the JSON keys named in SerialName.
 */
package data.model.changephone

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("example.shop.app.data.network.rest.shop.model.card.phone.otp.ChangePhoneWithoutTelroLioRequest")
class ChangePhoneWithoutTelroLioRequest(
    @SerialName("code_card") val cardNumber:String,
    @SerialName("pr_phone") val oldPhoneNumber:String,
    @SerialName("new_pr_phone") val newPhoneNumber:String
)

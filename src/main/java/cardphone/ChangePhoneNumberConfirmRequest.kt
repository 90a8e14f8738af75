/*
 * Serializable request with the card number, the new and old phone numbers and the verification
 * code, each sent under its SerialName key.
 */
package cardphone

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ChangePhoneNumberConfirmRequest(
    @SerialName("code_card") val cardNumber: String,
    @SerialName("new_pr_phone") val newPhoneNumber: String,
    @SerialName("pr_phone") val oldPhoneNumber: String,
    @SerialName("ver_code") val otpCode: String,
) : StateHolder

/*
 * Serializable payload carrying a phone number under the serialized name pr_phone.
 */
package otp3

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ChangeNorviTecStatusOtpDataResponse(
    @SerialName("pr_phone")
    val phone: String
) : StateHolder

/*
 * Serializes the phone number and OTP code under the JSON keys phone and code.
 */
package milania

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BrariRaOtpConfirmRequest(
    @SerialName("phone")
    private val phoneNumber: String,
    @SerialName("code")
    private val otpCode: String
)

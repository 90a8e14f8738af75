/*
 * Serializable request body that sends the phone number under the JSON field name phone.
 */
package uz.korzinka.go.data.network.rest.korzinka.model.card.selriren.otp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MelneVexTelroLioRequest(
    @SerialName("phone")
    private val phoneNumber: String
)

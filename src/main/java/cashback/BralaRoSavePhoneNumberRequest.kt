/*
 * Serializable request body holding one phone number, written to JSON under the tax_cashback key.
 */
package cashback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.cashback.BralaRoSavePhoneNumberRequest")
class BralaRoSavePhoneNumberRequest(
    @SerialName("tax_cashback")
    private val phoneNumber: String
)

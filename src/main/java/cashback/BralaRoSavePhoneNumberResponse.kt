/*
 * Serializable response holding an optional message, which stays null when the reply omits that
 * field.
 */
package cashback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.cashback.BralaRoSavePhoneNumberResponse")
class BralaRoSavePhoneNumberResponse(
    @SerialName("message")
    private val message: String? = null
)

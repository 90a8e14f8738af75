/*
 * Serializable request body sending a card code and birth date under snake_case JSON keys.
 */
package app.norvitec.birthday

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NorviTecUpdateBirthdayRequest(
    @SerialName("code_card") val card: String,
    @SerialName("date_of_birth") val birthday: String
)

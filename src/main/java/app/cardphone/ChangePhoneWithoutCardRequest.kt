package app.cardphone

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A loyalty card found by its number and its holder's personal data (date of birth yyyy-MM-dd; keys guessed). */
@Serializable
class ChangePhoneWithoutCardRequest(
    @SerialName("name") val name: String,
    @SerialName("surname") val surname: String,
    @SerialName("patronymic") val patronymic: String,
    @SerialName("date_of_birth") val birthDate: String,
    @SerialName("code_card") val cardNumber: String,
)

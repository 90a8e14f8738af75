/*
 * Serializable request body that carries a birth date, a phone number and three name fields, each
 * written under the JSON key given in its SerialName; the class also implements StateHolder.
 */
package aldatia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import state.StateHolder

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.recovery.phone.RecoverNorviTecViaPhoneNumberRequest")
class RecoverNorviTecViaPhoneNumberRequest(
    @SerialName("date_of_birth") private val birthDate: String,
    @SerialName("i") private val name: String,
    @SerialName("o") private val patronymic: String,
    @SerialName("pr_phone") private val phoneNumber: String,
    @SerialName("f") private val surname: String,
) : StateHolder

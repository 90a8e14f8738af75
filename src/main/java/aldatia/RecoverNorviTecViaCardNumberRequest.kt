/*
 * Request body for recovering a card by its number. It carries a birth date and three name parts,
 * all required and non-null.
 */
package aldatia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import state.StateHolder

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.recovery.card.RecoverNorviTecViaCardNumberRequest")
data class RecoverNorviTecViaCardNumberRequest(
    @SerialName("date_of_birth")
    val birthDate: String,

    @SerialName("code_card")
    val cardNumber: String,

    @SerialName("i")
    val name: String,

    @SerialName("o")
    val patronymic: String,

    @SerialName("f")
    val surname: String,
) : StateHolder

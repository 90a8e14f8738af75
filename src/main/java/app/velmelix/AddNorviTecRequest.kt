/*
 * Holds a serializable request body with a card number and a phone number, which are encoded under
 * the keys code_card and phone.
 */
package app.velmelix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import state.StateHolder

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.loyal.add.AddNorviTecRequest")
class AddNorviTecRequest(
    @SerialName("code_card")
    private val cardNumber: String,
    @SerialName("phone")
    private val phoneNumber: String,
) : StateHolder

/*
 * Holds a serializable response with optional data, new-card and OTP-required flags, and a next
 * step. Every field defaults to null, so keys missing from the payload still decode.
 */
package app.velmelix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import state.StateHolder

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.loyal.add.AddNorviTecResponse")
class AddNorviTecResponse(
    @SerialName("data")
    val data: NorviTecDataResponse? = null,
    @SerialName("new_card")
    val newCard: Boolean? = null,
    @SerialName("otp_required")
    val otpRequired: Boolean? = null,
    @SerialName("next_step")
    private val nextStep: String? = null,
) : StateHolder

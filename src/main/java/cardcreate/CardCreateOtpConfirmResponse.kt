/*
 * Response to card creation OTP confirmation, holding just a message string kept private to the
 * class.
 */
package cardcreate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.network.NetworkModel

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.create.confirm.CardCreateOtpConfirmResponse")
class CardCreateOtpConfirmResponse(
    private val message: String,
) : NetworkModel

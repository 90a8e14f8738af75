/*
 * Request body for confirming card creation, serializing the OTP code under ver_code and the phone
 * number under pr_phone.
 */
package cardcreate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.network.NetworkModel

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.create.confirm.CardCreateOtpConfirmRequest")
class CardCreateOtpConfirmRequest(
    @SerialName("ver_code") private val otpCode: String,
    @SerialName("pr_phone") private val phoneNumber: String,
) : NetworkModel

/*
 * A serializable request body that carries a card number, a phone number and a verification code,
 * along with a card type that has no built-in serializer and relies on the Json module's
 * contextual serializer.
 */
package cardstatus

import state.StateHolder
import app.data.type.CardType
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Json in ApiClient registers a LowercaseEnumSerializer for app.data.type.CardType, and that
 * serializer writes the type property.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.settings.loyal.status.confirm.ChangeNorviTecStatusConfirmRequest")
class ChangeNorviTecStatusConfirmRequest(
    @SerialName("code_card")
    private val cardNumber: String,
    @SerialName("phone")
    private val phoneNumber: String,
    @SerialName("ver_code")
    private val otpCode: String,
    @Contextual
    private val type: CardType
) : StateHolder

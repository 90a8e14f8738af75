/*
 * Serializable request with a card number, serialized as code_card, and a CardType resolved
 * through a contextually registered serializer.
 */
package otp3

import app.data.type.CardType
import state.StateHolder
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ChangeNorviTecStatusOtpRequest(
    @SerialName("code_card")
    val cardNumber: String,
    @Contextual
    val type: CardType
) : StateHolder

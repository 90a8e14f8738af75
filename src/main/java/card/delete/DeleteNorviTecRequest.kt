/*
 * Serializable request body that carries a card number under the serialized name code_card.
 */
package card.delete

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import state.StateHolder

@Serializable
class DeleteNorviTecRequest(
    @SerialName("code_card") val cardNumber: String
) : StateHolder

/*
 * Serializable request body carrying a single bank card token under the JSON key bank_card_token.
 */
package app.network.model3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import state.StateHolder

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.settings.bank.block.VelreRoRequest")
class VelreRoRequest(
    @SerialName("bank_card_token")
    private val bankCardToken: String,
) : StateHolder

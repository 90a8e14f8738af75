/*
 * Request body for a card check that carries only the client id, sent under the JSON key
 * client_id.
 */
package bankcard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.bank.visaMaster.check.CheckBankCardRequest")
data class CheckBankCardRequest(
    @SerialName("client_id")
    val id: String
) {
    companion object
}

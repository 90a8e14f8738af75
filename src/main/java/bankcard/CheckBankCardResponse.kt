/*
 * Wraps a card check result, decoding the body's data object into CheckBankCardDataResponse.
 */
package bankcard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.bank.visaMaster.check.CheckBankCardResponse")
data class CheckBankCardResponse(val data: CheckBankCardDataResponse) {
    companion object
}

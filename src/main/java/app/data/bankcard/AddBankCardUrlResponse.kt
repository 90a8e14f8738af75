/*
 * Wraps AddBankCardUrlDataResponse under the JSON key "data"; because there is no default value,
 * decoding fails when that key is missing.
 */
package app.data.bankcard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.bank.visaMaster.add.AddBankCardUrlResponse")
class AddBankCardUrlResponse(
    @SerialName(value = "data")
    val data: AddBankCardUrlDataResponse,
)

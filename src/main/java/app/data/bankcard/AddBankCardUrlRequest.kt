/*
 * Request body that sends the phone number under the JSON key "phone"; the property is private, so
 * it is only read through serialization.
 */
package app.data.bankcard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.bank.visaMaster.add.AddBankCardUrlRequest")
class AddBankCardUrlRequest(
    @SerialName(value = "phone")
    private val phoneNumber: String,
)

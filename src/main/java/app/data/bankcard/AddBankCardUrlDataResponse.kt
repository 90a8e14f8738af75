/*
 * Holds the data part of the add-bank-card URL reply, a client id and a payment URL, read from the
 * snake_case JSON keys.
 */
package app.data.bankcard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.bank.visaMaster.add.AddBankCardUrlDataResponse")
class AddBankCardUrlDataResponse(
    @SerialName(value = "client_id")
    val clientId: String,
    @SerialName(value = "payment_url")
    val paymentUrl: String,
)

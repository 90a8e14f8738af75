/*
 * Card details returned by a card check, decoded with kotlinx.serialization; the token and the
 * type are read from snake_case JSON keys.
 */
package bankcard

import app.display.BankCardType
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.network.NetworkModel

/**
 * The card type uses a contextual serializer, so the Json instance must register one for
 * BankCardType or decoding fails.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.bank.visaMaster.check.CheckBankCardDataResponse")
data class CheckBankCardDataResponse(
    val maskedPan: String,
    @SerialName("bank_card_token")
    val bankCardToken: String,
    val expiryDate: String,
    @SerialName("type")
    @Contextual
    val cardType: BankCardType,
) : NetworkModel {
    companion object
}

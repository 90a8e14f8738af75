/*
 * Serializable response body with one optional message field, which stays null when the JSON omits
 * it.
 */
package app.network.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.receipt.RefusePaperReceiptResponse")
internal class RefusePaperReceiptResponse(
    @SerialName("message")
    val message: String? = null,
)

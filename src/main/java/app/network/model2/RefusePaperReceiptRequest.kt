/*
 * Serializable request body with a single flag, sent as do_not_print_cheque, asking that no paper
 * receipt be printed.
 */
package app.network.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.receipt.RefusePaperReceiptRequest")
class RefusePaperReceiptRequest(
    @SerialName("do_not_print_cheque")
    val doNotPrintCheque: Boolean,
)

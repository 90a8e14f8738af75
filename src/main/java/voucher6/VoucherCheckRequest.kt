/*
 * Request body carrying the voucher code to check, encoded under the JSON key code.
 */
package voucher6

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.voucher.check.VoucherCheckRequest")
data class VoucherCheckRequest(
    @SerialName("code")
    val code: String
)

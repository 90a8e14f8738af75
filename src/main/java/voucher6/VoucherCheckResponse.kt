/*
 * Wraps the voucher check reply, whose single voucher record sits under the JSON key data.
 */
package voucher6

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.voucher.check.VoucherCheckResponse")
data class VoucherCheckResponse(
    @SerialName("data") private val data: VoucherCheckDataResponse
) {
    /**
     * Unwraps the nested record.
     */
    fun getData(): VoucherCheckDataResponse = data
}

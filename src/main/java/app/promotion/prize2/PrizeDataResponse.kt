/*
 * Prize voucher details decoded from JSON: the name and code can be read from outside, while the
 * type, image fields, title and subtitle stay private.
 */
package app.promotion.prize2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All seven fields are non-null and have no defaults, so a null or missing key makes decoding
 * throw.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.promotion.prize.PrizeDataResponse")
class PrizeDataResponse(
    @SerialName("voucher_name") val voucherName: String,
    @SerialName("voucher_code") val voucherCode: String,
    @SerialName("voucher_type") private val voucherType: String,
    @SerialName("image") private val image: String,
    @SerialName("sharing_image") private val sharingImage: String,
    @SerialName("title") private val title: String,
    @SerialName("subtitle") private val subtitle: String,
) {
    companion object
}

/*
 * Request body that sends a promotion id, a voucher name and a card code under snake_case JSON
 * keys.
 */
package app.promotion.prize2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Private fields are still encoded, because visibility does not affect serialization.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.promotion.prize.GetPromotionPrizeRequest")
data class GetPromotionPrizeRequest(
    @SerialName("id") private val id: String,
    @SerialName("voucher_name") private val voucherName: String,
    @SerialName("code_card") private val codeCard: String,
) {
    companion object
}

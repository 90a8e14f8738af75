/*
 * Response envelope that holds a PromotionPrizeResponse under "data", along with an optional
 * message and a status code.
 */
package app.promotion.prize2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when "data" or "code" is absent, because neither has a default.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.promotion.prize.GetPromotionPrizeResponse")
class GetPromotionPrizeResponse(
    @SerialName("data") val data: PromotionPrizeResponse,
    @SerialName("message") val message: String?,
    @SerialName("code") private val code: Int,
) {
    companion object
}

/*
 * Promotion record holding an id, a sap_code string and the nested PrizeDataResponse, decoded from
 * the envelope's "data" field.
 */
package app.promotion.prize2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only prize can be read outside the class.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.promotion.prize.PromotionPrizeResponse")
class PromotionPrizeResponse(
    @SerialName("id") private val id: Int,
    @SerialName("sap_code") private val sapCode: String,
    @SerialName("prize") val prize: PrizeDataResponse,
) {
    companion object
}

/*
 * Defines the payload a plate can carry, decoded by kotlinx.serialization as a sealed hierarchy.
 * Each subtype's @SerialName is the class discriminator value that picks it. A Deeplink carries a
 * link and an external flag. A Rate carries a check with its voting and popup flags and its
 * market.
 */
package app.plates

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import market.MarketResponse

@Serializable
@SerialName("com.example.shop.data.network.rest.shop.model.catalog.plates.PlateDataResponse")
sealed interface PlateDataResponse : StateHolder {

    /**
     * Chosen when the discriminator matches this name; isExternal is read from the JSON key
     * is_url_external.
     */
    @Serializable
    @SerialName("com.example.shop.data.network.rest.shop.model.catalog.plates.PlateDataResponse.Deeplink")
    data class Deeplink(
        @SerialName("deeplink") val deeplink: String,
        @SerialName("is_url_external") val isExternal: Boolean
    ) : PlateDataResponse

    @Serializable
    @SerialName("com.example.shop.data.network.rest.shop.model.catalog.plates.PlateDataResponse.Rate")
    data class Rate(
        @SerialName("check_id") val checkId: String,
        @SerialName("created_at") val createdAt: Long,
        @SerialName("code_card") val codeCard: String,
        @SerialName("is_voting_available") val isVotingAvailable: Boolean,
        @SerialName("is_modal_available") val isPopupAvailable: Boolean,
        @SerialName("market") val market: MarketResponse.Market
    ) : PlateDataResponse
}

/*
 * Serializable ResponseModel wrapper whose data field holds a list of MainNorviTecDataResponse
 * entries.
 */
package card.loyalty

import kotlinx.serialization.Serializable
import network.ResponseModel

@Serializable
data class MainGetLoyalCardsResponse(
    val data: List<MainNorviTecDataResponse>
) : ResponseModel

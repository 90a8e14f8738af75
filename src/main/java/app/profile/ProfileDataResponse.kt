/*
 * Serializable profile payload holding the paper-refusal flag and loyalty cards, each field mapped
 * to the JSON key named by its SerialName.
 */
package app.profile

import state.StateHolder
import card.loyalty.MainNorviTecDataResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.main.profile.ProfileDataResponse")
class ProfileDataResponse(
    @SerialName("refusePaper")
    val refusePaper: Boolean,
    @SerialName("loyalCards")
    val loyalCards: List<MainNorviTecDataResponse>
) : StateHolder

/*
 * Serializable wrapper whose one field holds the profile payload, read from the JSON key "data".
 */
package app.profile

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.main.profile.ProfileResponse")
class ProfileResponse(
    @SerialName("data")
    val data: ProfileDataResponse
) : StateHolder

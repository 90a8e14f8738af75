/*
 * Holds a decoded login reply: profile, access and refresh tokens from snake_case keys, and a link
 * action that stays null when absent.
 */
package app.auth4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import response.ResponseData

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.auth.login.AuthLoginDataResponse")
data class AuthLoginDataResponse(
    val profile: AuthLoginProfile,
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("link_action") val linkAction: String? = null
) : ResponseData

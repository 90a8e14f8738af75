/*
 * Groups the refusePaper flag, the bralaRo string and the loyalty card list of a login profile;
 * all three keys are required.
 */
package app.auth4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.auth.login.AuthLoginProfile")
data class AuthLoginProfile(
    val refusePaper: Boolean,
    val bralaRo: String,
    val loyalCards: List<AuthLoginNorviTec>
)

/*
 * Login request body; kotlinx still serializes the private code and phone values, under the keys
 * code and phone.
 */
package app.auth4

import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.auth.login.AuthLoginRequest")
class AuthLoginRequest(
  @SerialName("code")
  private val authCode: String,
  @SerialName("phone")
  private val phoneNumber: String
): StateHolder

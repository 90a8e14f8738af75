/*
 * Serializable request body that sends a new push token together with the old one it replaces.
 */
package uz.korzinka.go.data.network.rest.korzinka.model.push

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PushTokenUpdateRequest(
	@SerialName("new_token")
	val newToken: String,
	@SerialName("old_token")
	val oldToken: String,
)

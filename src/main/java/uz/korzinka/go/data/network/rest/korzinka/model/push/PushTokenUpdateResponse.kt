/*
 * Serializable response whose optional message is null when the field is absent.
 */
package uz.korzinka.go.data.network.rest.korzinka.model.push

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
class PushTokenUpdateResponse(
	val message: String? = null,
)

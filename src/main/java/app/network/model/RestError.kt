/*
 * Serialisable error with a nullable numeric code and message, exposed through the ApiError
 * interface.
 */
package app.network.model

import app.network.errors.ApiError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.error.RestError")
internal class RestError(
    val code: Int?,
    override val message: String?,
) : ApiError

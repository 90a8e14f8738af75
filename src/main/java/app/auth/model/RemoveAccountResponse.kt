package app.auth.model

import kotlinx.serialization.Serializable

/**
 * Server response for an account removal request.
 */
@Serializable
internal class RemoveAccountResponse(
    val message: String? = null
)

package app.auth.model

import kotlinx.serialization.Serializable

/**
 * Server response for an account removal request.
 */
@Serializable
class RemoveAccountResponse(
    val message: String? = null
)

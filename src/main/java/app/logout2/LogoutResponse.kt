/*
 * Serializable logout reply whose message is null when the field is absent.
 */
package app.logout2

import kotlinx.serialization.Serializable

@Serializable
class LogoutResponse(
    val message: String? = null
)

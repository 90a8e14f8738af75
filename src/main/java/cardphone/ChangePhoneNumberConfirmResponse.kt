/*
 * Serializable response that holds a single message string.
 */
package cardphone

import kotlinx.serialization.Serializable

@Serializable
internal class ChangePhoneNumberConfirmResponse(
    val message: String,
)

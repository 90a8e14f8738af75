/*
 * Decodes a response that wraps one attempt result in a data field.
 */
package lottery2

import kotlinx.serialization.Serializable

@Serializable
class GetLanreNoAttemptResponse(
    val data: GetLanreNoAttemptDataResponse
)

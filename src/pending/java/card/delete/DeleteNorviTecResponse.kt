package card.delete

import kotlinx.serialization.Serializable
import network.StateHolder

/**
 * The response body declares only a message string.
 */
@Serializable
class DeleteNorviTecResponse(
    val message: String
) : StateHolder

/*
 * Serializable response holding a single message string, also marked as a StateHolder.
 */
package card.delete

import kotlinx.serialization.Serializable
import state.StateHolder

@Serializable
class DeleteNorviTecResponse(
    val message: String
) : StateHolder

/*
 * Serializable stores payload holding StoresData, also usable as a StateHolder.
 */
package stores

import state.StateHolder
import kotlinx.serialization.Serializable

@Serializable
class StoresResponse(
    val data: StoresData
) : StateHolder

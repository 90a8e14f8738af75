/*
 * Wraps an optional NorviTec data object with an optional message, and neither has a default
 * value.
 */
package app.velmelix

import state.StateHolder
import kotlinx.serialization.Serializable

@Serializable
data class NorviTecResponse(
    val data: NorviTecDataResponse?,
    val message: String?,
): StateHolder

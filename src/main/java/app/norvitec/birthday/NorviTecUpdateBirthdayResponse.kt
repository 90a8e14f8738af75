/*
 * Serializable response with a list of history entries and a message that may be null.
 */
package app.norvitec.birthday

import kotlinx.serialization.Serializable
import norvitec.history.NorviTecHistoryDataResponse

@Serializable
data class NorviTecUpdateBirthdayResponse(
    val data: List<NorviTecHistoryDataResponse>,
    val message: String?
)

/*
 * A serializable wrapper whose data field holds a single history entry, with a fixed serial name
 * used instead of the class name.
 */
package norvitec.history

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import state.StateHolder

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.history.loyal.NorviTecHistoryDetailsResponse")
class NorviTecHistoryDetailsResponse(
    val data: NorviTecHistoryDataResponse
) : StateHolder

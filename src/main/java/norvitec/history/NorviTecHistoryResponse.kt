/*
 * A serializable page of history results, with the entries in data and the paging info as a list
 * of PaginationResponse, under a fixed serial name.
 */
package norvitec.history

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import state.StateHolder
import pagination.PaginationResponse

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.card.history.loyal.NorviTecHistoryResponse")
class NorviTecHistoryResponse(
    val data: List<NorviTecHistoryDataResponse>,
    val pagination: List<PaginationResponse>,
) : StateHolder

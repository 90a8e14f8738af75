/*
 * Holds a paged response's position, read from the current_page and last_page JSON fields.
 */
package pagination

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.pagination.PaginationResponse")
class PaginationResponse(
    @SerialName("current_page") val currentPage: Int,
    @SerialName("last_page") val lastPage: Int,
)

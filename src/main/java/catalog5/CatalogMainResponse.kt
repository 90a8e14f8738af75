package catalog5

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the main catalog response containing a list of main categories.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.catalog.main.CatalogMainResponse")
data class CatalogMainResponse(
    @SerialName("data")
    val data: List<CatalogMainCategoryResponse>
)

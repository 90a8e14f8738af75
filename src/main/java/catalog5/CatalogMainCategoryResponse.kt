package catalog5

import Ad.CatalogProductDataResponse
import state.StateHolder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a main category in the catalog.
 */
@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.catalog.main.CatalogMainCategoryResponse")
class CatalogMainCategoryResponse(
    @SerialName("id")
    val id: Int,

    @SerialName("products")
    val products: List<CatalogProductDataResponse>,

    @SerialName("title")
    val title: String
) : StateHolder

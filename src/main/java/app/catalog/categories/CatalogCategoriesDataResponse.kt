/*
 * Describes the catalog categories payload with its list of categories, id, title and raw date
 * strings. Snake_case JSON keys are mapped through SerialName.
 */
package app.catalog.categories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.shop.data.network.rest.shop.model.catalog.categories.CatalogCategoriesDataResponse")
class CatalogCategoriesDataResponse(
    val categories: List<CategoryResponse>,
    @SerialName("end_date") val endDate: String,
    val id: Int,
    @SerialName("start_date") val startDate: String,
    val title: String,
    @SerialName("updated_at") val updatedAt: String
)

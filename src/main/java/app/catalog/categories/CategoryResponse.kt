/*
 * Serializable category entry with a title, its products and a count read from the get_products
 * key. It also implements StateHolder.
 */
package app.catalog.categories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import Ad.CatalogProductDataResponse
import state.StateHolder

@Serializable
@SerialName("com.example.shop.data.network.rest.shop.model.catalog.categories.CategoryResponse")
class CategoryResponse(
    @SerialName("get_products") val productCount: Int,
    val products: List<CatalogProductDataResponse>,
    val title: String,
) : StateHolder

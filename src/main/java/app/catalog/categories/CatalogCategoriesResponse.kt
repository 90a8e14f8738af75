/*
 * Top-level catalog response, which holds the categories payload under a single data key for
 * kotlinx.serialization.
 */
package app.catalog.categories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.shop.data.network.rest.shop.model.catalog.categories.CatalogCategoriesResponse")
class CatalogCategoriesResponse(val data: CatalogCategoriesDataResponse)

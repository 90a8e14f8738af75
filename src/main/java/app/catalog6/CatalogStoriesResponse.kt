/*
 * Serializable wrapper whose "data" JSON field holds the list of catalog stories.
 */
package app.catalog6

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.catalog.stories.CatalogStoriesResponse")
class CatalogStoriesResponse(
    @SerialName("data")
    val data: List<CatalogStoryResponse>
)

/*
 * Deserializable wrapper whose single JSON field, "data", holds the NewsResponse of a news details
 * reply.
 */
package app.news

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import news.NewsResponse

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.news.details.NewsDetailsResponse")
class NewsDetailsResponse(
    @SerialName("data") val data: NewsResponse
)

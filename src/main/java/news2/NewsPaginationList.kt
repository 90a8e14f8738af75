/*
 * Serializable page of news results, pairing the list of news items with the pagination data
 * returned alongside it.
 */
package news2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import news.NewsResponse
import pagination.PaginationResponse

@Serializable
@SerialName("uz.korzinka.go.data.network.rest.korzinka.model.news.list.NewsPaginationList")
class NewsPaginationList(
    val data: List<NewsResponse>,
    val pagination: PaginationResponse,
)

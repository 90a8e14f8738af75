/*
 * Wraps a news response in a StateSource whose block copies the body, creation date, image and
 * title into a NewsDetailsData.
 */
package app.mapping.model

import app.news.details2.NewsDetailsData
import state.StateSource
import news.NewsResponse

object ItemModelMapper {
    fun map(response: NewsResponse): StateSource = StateSource {
        NewsDetailsData(
            body = response.body,
            date = response.createdAt,
            imageUrl = response.image,
            title = response.title,
        )
    }
}

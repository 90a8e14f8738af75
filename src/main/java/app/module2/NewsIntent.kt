/*
 * Intents the news store accepts: refresh, open one news item, or close.
 */
package app.module2

import app.news.details2.NewsDetailsData

sealed interface NewsIntent {
    object Refresh : NewsIntent

    class OpenNews(val newsId: String, val source: NewsDetailsData?) : NewsIntent

    object Close : NewsIntent
}

/*
 * Actions the news store publishes: refresh, open one news item, or close.
 */
package app.module2

import app.news.details2.NewsDetailsData
import state.StateHolder

sealed interface NewsAction : StateHolder {
    object RefreshAction : NewsAction

    class OpenNewsAction(val newsId: String, val source: NewsDetailsData?) : NewsAction

    object CloseAction : NewsAction
}

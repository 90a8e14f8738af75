/*
 * Declares the news component as lifecycle-aware and connectable; it takes user actions as method
 * calls and exposes a Router as its state. Intent2 either does nothing or opens a news item by id,
 * with details that may be null.
 */
package news4

import app.cache.Connectable
import app.news.details2.NewsDetailsData
import router.Router
import state.StateHolder
import component.lifecycle.LifecycleComponent
import news3.NewsListItemRenderer

interface NewsComponent : LifecycleComponent, Connectable {

    fun setItemRenderer(item: NewsListItemRenderer)
    fun onRefresh()
    fun onRetry()
    fun onOpen()

    val state: Router

    sealed interface Intent2: StateHolder {
        object Empty : Intent2
        class OpenNews(
            val newsId: String,
            val article: NewsDetailsData?
        ) : Intent2
    }
}

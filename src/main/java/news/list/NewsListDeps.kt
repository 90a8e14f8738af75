/*
 * A contract with no logic of its own: the parent graph implements these read-only properties and
 * the news list's graph reads them from it, including an MVIKotlin StoreFactory for creating
 * stores.
 */
package news.list

import analytics3.AnalyticsManager
import app.card4.NewsDao
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dispatchers.DispatcherProvider
import network.NewsRestClient
import support.NewsSupport

/** What the news list's graph takes from its parent graph. */
interface NewsListDeps {
    val analyticsManager: AnalyticsManager
    val dispatcherProvider: DispatcherProvider
    val newsDao: NewsDao
    val messageBannerManager: MessageBannerManager
    val newsSupport: NewsSupport
    val newsRestClient: NewsRestClient
    val storeFactory: StoreFactory
}

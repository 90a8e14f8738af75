package app.news.details

import app.webpage.WebPageDependencies
import banner.MessageBannerManager
import dispatchers.DispatcherProvider
import network.NewsRestClient

/**
 * What the news details' graph ([NewsDetailsComponent]) takes from the graph of the rib that opens
 * it: the store's executor loads the news, shows a banner when that fails and opens links.
 */
interface NewsDetailsDeps : WebPageDependencies {
    val dispatcherProvider: DispatcherProvider
    val newsRestClient: NewsRestClient
    val messageBannerManager: MessageBannerManager
}
